package unnamed;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * A task of the program that runs in the background and shows its progress in percent on a bar (when it has one).
 * The user aborts it through the bar's cancel action (ProgressDialogAction); the task looks at isAborted() between
 * its steps, and a step that must end first is marked with setCancellable(false).
 */
public class BaseTask extends SwingWorker<Integer, Integer> {
	protected final ProgressBar progressBar;

	private volatile boolean aborted;
	private volatile boolean cancellable = true;
	private volatile int percent;

	public BaseTask() {
		this((ProgressBar) null);
	}

	public BaseTask(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	/** Starts the run: a task starts at 0 percent, not aborted; subclasses call it first. */
	@Override
	public Integer doInBackground() {
		aborted = false;
		percent = 0;
		return null;
	}

	/** Shows the last published percentage on the bar. */
	@Override
	protected void process(List<Integer> chunks) {
		if (progressBar != null && !chunks.isEmpty()) {
			progressBar.setValue(chunks.get(chunks.size() - 1));
		}
	}

	/** Sets the progress in percent (0 to 100) of the task and of its bar. */
	public void setPercent(int value) {
		percent = Math.max(0, Math.min(100, value));
		setProgress(percent);
		if (progressBar != null) {
			final int shown = percent;
			SwingUtilities.invokeLater(() -> progressBar.setValue(shown));
		}
	}

	public int getPercent() {
		return percent;
	}

	/** The same as setPercent. */
	public void updateProgress(int value) {
		setPercent(value);
	}

	/** Whether the user has aborted the task. */
	public boolean isAborted() {
		return aborted;
	}

	/** Whether an abort is taken now; false while a step runs that must end first. */
	public boolean isCancellable() {
		return cancellable;
	}

	public void setCancellable(boolean cancellable) {
		this.cancellable = cancellable;
		if (progressBar != null) {
			progressBar.setCancelEnabled(cancellable);
		}
	}

	/** Aborts the task: it stops at its next step, and onCancelled tells so. */
	public void abort() {
		if (!aborted) {
			aborted = true;
			onCancelled();
		}
	}

	/** Called once when the task is aborted. */
	public void onCancelled() {
	}
}
