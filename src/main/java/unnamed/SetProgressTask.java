/*
 * A Runnable that puts a fixed percentage on a progress bar, given directly or taken from a
 * window's progressTracker, and does nothing when that bar is null.
 */
package unnamed;

/** Sets a window's progress bar to a percentage. */
public class SetProgressTask implements Runnable {
	private final ProgressBar bar;
	private final int percent;

	public SetProgressTask(MainWindow3 window, int percent) {
		this(window.progressTracker, percent);
	}

	public SetProgressTask(ProgressBar bar, int percent) {
		this.bar = bar;
		this.percent = percent;
	}

	@Override
	public void run() {
		if (bar != null)
			bar.setValue(percent);
	}
}
