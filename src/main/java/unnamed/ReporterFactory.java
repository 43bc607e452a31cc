package unnamed;

import annotations.NonNull;

/**
 * Creates progress reporters through the notifier of the main window.
 */
public class ReporterFactory
{
    /** Create a progress reporter that starts with the given message. */
    public static @NonNull ProgressReporter getReporter(@NonNull String msg)
    {
        return getReporter(msg, "", 0);
    }
    
    /** Create a progress reporter with the given title and message.
     * 
     * @param msg The message to push to the reporter.
     * @param title The title passed to the notifier.
     * @param units The value passed to the notifier along with the title.
     */
    public static @NonNull ProgressReporter getReporter(@NonNull String msg, String title, float units)
    {
        if (MainWindow4.getInstance() == null)
            return new NullReporter();
        Notifier notifier = MainWindow4.getInstance().getNotifier();
        // Without a notifier the reporter only logs
        if (notifier == null)
            return new NullReporter();
        // create a new progress reporter
        ProgressReporter output = (ProgressReporter)notifier.createReporter(title, units);
        if (msg != null)
            output.printLine(msg);
        return output;
    }
}
