package unnamed;

/**
 * The import options of a group (style and settings that imported data takes), in a tree where a
 * group without its own owner reports its changes through its parent's.
 */
public class ImportOptions
{
    /** Is told when an options group changed. */
    public interface Owner
    {
        void notifyChange(ChangeType type, ImportOptions options, boolean undoable);
    }

    /** The owner of a tree that nobody listens to: it only logs the change. */
    private static final Owner LOGGING_OWNER = (type, options, undoable) -> Log.Logger2.debug(type + " " + options);

    private final ImportOptions parent;
    private Owner owner;


    public ImportOptions(ImportOptions parent)
    {
        this.parent = parent;
    }


    public ImportOptions getParent()
    {
        return parent;
    }


    /** @return the owner of this group, else of the nearest parent that has one */
    public Owner getOwner()
    {
        if(owner != null)
            return owner;

        return parent != null ? parent.getOwner() : LOGGING_OWNER;
    }


    public void setOwner(Owner owner)
    {
        this.owner = owner;
    }


    private Campaign campaign;

    /** @return the project the group belongs to: its own, else its parent's */
    public Campaign getCampaign()
    {
        return campaign != null || parent == null ? campaign : parent.getCampaign();
    }

    public void setCampaign(Campaign campaign)
    {
        this.campaign = campaign;
    }

    private Folder folder;

    /** @return the folder that imported objects go into, or null */
    /** The store of the groups of the options' campaign. */
    public GroupStore getGroupStore()
    {
        return new GroupStore(getCampaign());
    }

    public Folder getFolder()
    {
        return folder;
    }


    public void setFolder(Folder folder)
    {
        this.folder = folder;
    }

    /** Whether these are the options imports go by now. */
    private boolean active;

    public boolean isActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }


    /** The look of the group's objects (their colour); an object put in the group by its style takes it. */
    public static class Style
    {
        private final ImportOptions options;
        private java.awt.Color color;

        public Style(ImportOptions options)
        {
            this.options = options;
        }

        /** @return the group the style belongs to */
        public ImportOptions getOptions()
        {
            return options;
        }

        /** @return the colour, else the parent group's (null without any) */
        public java.awt.Color getColor()
        {
            return color != null || options.getParent() == null ? color : options.getParent().getStyle().getColor();
        }

        public void setColor(java.awt.Color color)
        {
            this.color = color;
        }
    }

    private final Style style = new Style(this);

    public Style getStyle()
    {
        return style;
    }

    /**
     * Makes the options of a group read from a model (TreeLoader): a folder of the name, in the parent folder (else in
     * the parent group's), that takes the colour.
     */
    public static ImportOptions create(Folder parentFolder, ConfigStore info, MainWindow4 window, String name, String id,
            java.awt.Color color, ImportOptions parent, boolean delegate, boolean flag, ActionPanel2 reporter)
    {
        ImportOptions options = new ImportOptions(parent);
        Folder folder = new Folder(name);
        folder.setImportOptions(options);
        options.setFolder(folder);
        options.getStyle().setColor(color);
        Folder into = parentFolder != null ? parentFolder : parent != null ? parent.getFolder() : null;
        if (into != null)
            into.add(folder);
        return options;
    }

    /** Applies the action to each body in the group's folder, at any depth (none without a folder). */
    public void forEach(java.util.function.Consumer<Body> action)
    {
        if(folder != null)
            Folder.flatten(folder).forEach(action);
    }

    /**
     * @param category the kind of folder wanted, or null for any
     * @return the options of the folder of that title held directly in the group's folder, or null
     */
    public ImportOptions child(String title, Category2 category)
    {
        if(folder != null)
            for(Constraint item : folder.getItems())
                if(item instanceof Folder && item.getTitle().equals(title)
                        && (category == null || category == ((Folder) item).getCategory()))
                    return ((Folder) item).getImportOptions();
        return null;
    }

    /**
     * The options of the folder that one of the keywords names, searched among the folders of the group
     * (CsvImportTask puts each waypoint in the folder its kind names).
     *
     * @param recursive  whether the folders inside the folders are searched too
     * @param ignoreCase whether the case of the titles is ignored
     * @param partial    whether a keyword may be part of a title
     * @param inherit    whether a folder without options of its own takes options under these
     * @return the options of the first folder named, or null when none is
     */
    public ImportOptions resolve(String[] keywords, boolean recursive, boolean ignoreCase, boolean partial, boolean inherit)
    {
        if(folder == null || keywords == null)
            return null;
        for(Constraint item : folder.getItems())
        {
            if(!(item instanceof Folder))
                continue;
            Folder child = (Folder) item;
            String title = child.getTitle() == null ? "" : child.getTitle();
            for(String keyword : keywords)
            {
                String word = keyword.trim();
                String name = ignoreCase ? title.toLowerCase() : title;
                String key = ignoreCase ? word.toLowerCase() : word;
                if(!word.isEmpty() && (partial ? name.contains(key) : name.equals(key)))
                {
                    if(child.getImportOptions() == null && inherit)
                    {
                        ImportOptions options = new ImportOptions(this);
                        options.setFolder(child);
                        options.setCampaign(getCampaign());
                        child.setImportOptions(options);
                    }
                    if(child.getImportOptions() != null)
                        return child.getImportOptions();
                }
            }
        }
        if(recursive)
            for(Constraint item : folder.getItems())
                if(item instanceof Folder && ((Folder) item).getImportOptions() != null)
                {
                    ImportOptions found = ((Folder) item).getImportOptions().resolve(keywords, true, ignoreCase, partial, inherit);
                    if(found != null)
                        return found;
                }
        return null;
    }

    /** The transform from world coordinates to those of the group's project (none without a project). */
    public Sandbox.Transform getTransform()
    {
        Campaign owner = getCampaign();
        if(owner != null)
            return owner.getTransform(true);
        Sandbox.Transform identity = new Sandbox.Transform();
        identity.setIdentity();
        return identity;
    }
}
