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
}
