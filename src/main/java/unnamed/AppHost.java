package unnamed;

/** Where the running program is found. */
public final class AppHost
{
    private AppHost()
    {
    }

    /** The running program, or null before one is made. */
    public static MainWindow4 getApplication()
    {
        return MainWindow4.getInstance();
    }
}
