package unnamed;

/** Where a view puts an object it locates: U keeps the view's up direction and centres the object. */
public enum Placement
{
    U;

    // ---- the graphics of the placed objects, which the views draw (GraphicsUpdater steers them)

    private static boolean colored = true;

    private static boolean pending;

    /** Whether the placed objects are drawn in their colours, else in gray (as beside an intensity image). */
    public static boolean isColored()
    {
        return colored;
    }

    /** Forgets the drawing settings of the placed objects and any update asked for: they are in colour again. */
    public static synchronized void clear()
    {
        colored = true;
        pending = false;
    }

    /** Draws the placed objects again in every view, in colour or gray; with force, in the views not shown too. */
    public static synchronized void update(boolean force, boolean colored)
    {
        Placement.colored = colored;
        pending = false;
        MainWindow4.forEachWindow(window -> window.forEachView(BaseView::scheduleRefresh, force));
    }

    /** Asks for an update on the Swing thread, once however often it is asked before it runs. */
    public static synchronized void updateDeferred(boolean force)
    {
        if (pending)
        {
            return;
        }
        pending = true;
        javax.swing.SwingUtilities.invokeLater(() -> {
            synchronized (Placement.class)
            {
                if (pending)
                {
                    update(force, colored);
                }
            }
        });
    }
}
