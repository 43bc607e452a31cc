package unnamed;

/** The user who drives a view with mouse and keys; it counts the camera views opened in the run. */
public class UserInput
{
    private static int counter;

    private final String userName;

    public UserInput(String userName)
    {
        this.userName = userName;
    }

    public String getUserName()
    {
        return userName;
    }

    /** The number of camera views opened so far. */
    public static int getCounter()
    {
        return counter;
    }

    public static void setCounter(int value)
    {
        counter = value;
    }
}
