package unnamed;

/** Who may move the cameras: navigation can be forced on for every view (as a presentation does). */
public class NavigationControl
{
    private static final NavigationControl instance = new NavigationControl();

    private boolean forced;

    public static NavigationControl getInstance()
    {
        return instance;
    }

    public boolean isForced()
    {
        return forced;
    }

    public void setForced(boolean forced)
    {
        this.forced = forced;
    }
}
