package unnamed;

/** Hides a window's progress bar (run on the Swing thread when the task has finished). */
public class HideProgressTask implements Runnable {
	private final ProgressBar bar;

	public HideProgressTask(MainWindow3 window) {
		this(window.progressTracker);
	}

	public HideProgressTask(ProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		if (bar != null)
			bar.setVisible(false);
	}
}
