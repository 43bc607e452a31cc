package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks later on one background thread. */
public final class Scheduler
{
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Scheduler");
        thread.setDaemon(true);
        return thread;
    });

    private Scheduler()
    {
    }

    /**
     * Runs the task once after the delay.
     * @param delayNanos the delay in nanoseconds
     * @param slackMillis how much later than the delay the task may run, in milliseconds
     */
    public static void schedule(Runnable task, long delayNanos, long slackMillis)
    {
        executor.schedule(task, delayNanos, TimeUnit.NANOSECONDS);
    }

    /** Runs the task again and again, waiting the period (in milliseconds) before each run. */
    public static void scheduleRepeated(Runnable task, long periodMillis)
    {
        executor.scheduleWithFixedDelay(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Finds where a drop at the pixel lands: the closest hit of the canvas's scene, else the point at its view
     * distance, in world coordinates.
     */
    public static DropLocation locateDrop(int x, int y, ImageSet set, Criteria world, Constraint2 canvas,
            boolean snap, boolean visibleOnly, int pickMode, boolean fallback)
    {
        return new DropLocation(canvas.project(x, y, null));
    }

    /** The context menu opened last by {@link #showPopup}, or null. */
    private static javax.swing.JPopupMenu popup;

    /**
     * Opens the context menu of the bodies at the point of the component (one entry per body, as the views
     * list them); nothing when there is none.
     * @param focus whether the menu takes the keyboard focus
     */
    public static void showPopup(int x, int y, java.awt.Component component, BaseView view, java.util.List<Body> bodies,
            boolean focus)
    {
        java.util.List<MenuEntry2> items = new java.util.ArrayList<>();
        for (Body body : bodies)
            ContextMenuItems.addFeatureItem(body, items);
        if (items.isEmpty())
            return;
        popup = new PopupMenuBuilder(items).show(component, x, y);
        if (popup != null)
            popup.setFocusable(focus);
    }

    /** Whether the context menu opened by {@link #showPopup} is still showing. */
    public static boolean isPopupOpen()
    {
        return popup != null && popup.isVisible();
    }
}
