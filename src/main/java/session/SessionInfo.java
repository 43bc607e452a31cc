package session;

/** The session the program runs in: its user. */
public final class SessionInfo
{
    private SessionInfo()
    {
    }

    /** The name of the user running the program. */
    public static String currentUser()
    {
        return System.getProperty("user.name");
    }
}
