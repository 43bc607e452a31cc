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
