package unnamed;

/** Shows a window's progress bar for a running task. */
public class ResetProgressTask implements Runnable {
	private final ProgressBar bar;

	public ResetProgressTask(MainWindow3 window) {
		this(window.progressTracker);
	}

	public ResetProgressTask(ProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		if (bar != null)
			bar.setVisible(true);
	}
}
