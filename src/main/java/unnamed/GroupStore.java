package unnamed;

/** The store of a project's groups; its statics are program settings (the share and the counts of items it loads at once). */
public class GroupStore {
    public static float ratio = 0.5f;
    public static int countA = 100;
    public static int countB = 1000;

    private Project2 project;

    /** The store that tells the groups of the project of their changes. */
    public GroupStore(Project2 project) {
        this.project = project;
    }

    public Project2 getProject() {
        return project;
    }

    /** Makes the options of a new group of that name under the folder of that id (the project's root folder if none has it). */
    public ImportOptions createOptions(String name, int position, long parentId, ActionPanel2 reporter) {
        Folder root = project != null ? project.getFolders() : null;
        Folder parent = root == null ? null : findById(root, parentId);
        ImportOptions options = ImportOptions.create(parent != null ? parent : root, null, null, name, null, null,
                parent != null ? parent.getImportOptions() : null, false, false, reporter);
        options.setCampaign(project instanceof Campaign ? (Campaign) project : null);
        return options;
    }

    private static Folder findById(Folder folder, long id) {
        if (folder.getId() == id)
            return folder;
        for (Constraint item : folder.getItems())
            if (item instanceof Folder) {
                Folder found = findById((Folder) item, id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Links a group to another (the validation copy of a folder): the target keeps where it comes from. */
    public void link(ImportOptions source, ImportOptions target, boolean undoable) {
        if (source == null || target == null || target.getFolder() == null)
            return;
        if (source.getFolder() != null)
            target.getFolder().setProperty("linkedFrom", source.getFolder().getTitle(), true);
        if (target.getOwner() != null)
            fireEvent(ChangeType.GROUP_MODIFIED, target, undoable);
    }

    /** Tells the owner of the group's options that the group changed. */
    public void fireEvent(ChangeType type, ImportOptions options, boolean undoable) {
        if (options != null)
            options.getOwner().notifyChange(type, options, undoable);
    }

    /** Tells the owner of the group's options that the item changed in the group (was added to it). */
    public void fireItemEvent(ChangeType type, ImportOptions options, boolean undoable, Body item) {
        Log.Logger2.debug(type + " " + (item != null ? item.getTitle() : null));
        fireEvent(type, options, undoable);
    }
}
