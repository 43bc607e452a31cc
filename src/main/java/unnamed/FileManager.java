package unnamed;

/** Keeps the image files of the station a page shows up to date, with station fixes when asked. */
public final class FileManager
{
    private static final FileManager INSTANCE = new FileManager();

    private boolean active;
    private BaseView view;
    private Item locator;
    private boolean fixesApplied;


    private FileManager()
    {
    }


    public static FileManager getInstance()
    {
        return INSTANCE;
    }


    /** the waypoint projects open, and the one in use (null when none) */
    private final java.util.List<Project3> projects = new java.util.ArrayList<>();
    private Project3 currentProject;


    public java.util.List<Project3> getProjects()
    {
        return projects;
    }


    public Project3 getCurrentProject()
    {
        return currentProject;
    }


    /** Makes the project the one in use, adding it to the open ones. */
    public void setCurrentProject(Project3 project)
    {
        if (project != null && !projects.contains(project))
            projects.add(project);
        currentProject = project;
    }


    /** Whether the manager follows the pages' stations. */
    public boolean isActive()
    {
        return active;
    }


    public void setActive(boolean active)
    {
        this.active = active;
    }


    /**
     * Takes the view's station as the one whose files it keeps.
     *
     * @param applyFixes whether the station's fixes are applied to its files
     */
    public void update(BaseView view, boolean applyFixes)
    {
        this.view = view;
        this.locator = view.getCurrentLocator();
        this.fixesApplied = applyFixes;
    }


    public BaseView getView()
    {
        return view;
    }


    public Item getLocator()
    {
        return locator;
    }


    public boolean areFixesApplied()
    {
        return fixesApplied;
    }
}
