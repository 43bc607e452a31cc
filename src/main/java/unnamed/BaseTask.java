package unnamed;

/** A task of the program, which shows its progress on a bar. */
public class BaseTask {
	private final ProgressBar progressBar;

	public BaseTask(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}
}
