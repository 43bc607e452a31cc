package unnamed;

/**
 * A campaign's fix manager: tells whether station fixes can be applied. Also holds the marker that
 * PageGeometry reads and sets (a guard holder: null unless set).
 */
public class Utils
{
    private static String marker;

    private boolean fixable;


    public Utils(boolean fixable)
    {
        this.fixable = fixable;
    }


    /** @return whether fixes can be applied to the campaign's stations */
    public boolean canFix()
    {
        return fixable;
    }


    public void setFixable(boolean fixable)
    {
        this.fixable = fixable;
    }


    /** the root of the campaign's point cloud (a Processor, which loads it), null until one is set */
    private Node3 root;


    public synchronized Node3 getRoot()
    {
        return root;
    }


    public synchronized void setRoot(Node3 root)
    {
        this.root = root;
    }


    public static String getMarker()
    {
        return marker;
    }


    public static void setMarker(String value)
    {
        marker = value;
    }
}
