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
	/** true for a task whose length is not known beforehand (its bar runs without a percentage) */
	protected boolean indeterminate;

	public BaseTask() {
		this((ProgressBar) null);
	}

	public BaseTask(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	/** A task without a bar, with a title (what it works on). */
	public BaseTask(String title) {
		this((ProgressBar) null);
		this.title = title;
	}

	private String title;

	public String getTitle() {
		return title;
	}

	private volatile RangeMap rangeMap;

	/** @return the stages of progress the task reports through (a tiling reports its own inside the current one), or null */
	public RangeMap getRangeMap() {
		return rangeMap;
	}

	public void setRangeMap(RangeMap rangeMap) {
		this.rangeMap = rangeMap;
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

	/** The same as setPercent (DelayedProgressTask). */
	public void setProgressValue(int value) {
		setPercent(value);
	}

	/** Whether the task must stop at this step: aborted by the user or cancelled. */
	public boolean shouldStop() {
		return aborted || isCancelled();
	}

	/** Guard: null, the plain program (the loops check their bound before each step). */
	public static int[] getStatus() {
		return null;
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

	// ---- what the task tells about itself: description, status line, errors (BatchRunner, DocumentLoadTask)
	private volatile String description;
	private volatile String status;
	private final List<String> errors = new java.util.concurrent.CopyOnWriteArrayList<>();

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** Sets the status line, shown on the bar when the task has one. */
	public void setStatus(String status) {
		this.status = status;
		if (progressBar != null) {
			SwingUtilities.invokeLater(() -> ProgressBar.setStatus(progressBar, status));
		}
	}

	public void setStatusMessage(Messages message) {
		setStatus(message == null ? null : message.toString());
	}

	/** Logs an error of the run and keeps it for getErrors. */
	public void reportError(String error) {
		errors.add(error);
		Log.Logger2.error(error);
	}

	public List<String> getErrors() {
		return errors;
	}

	/** Takes a progress of 0 to 1; false when the task is to stop. */
	public boolean reportProgress(Float progress) {
		if (progress != null) {
			setPercent(Math.round(progress * 100));
		}
		return !shouldStop();
	}

	/** Takes a progress of 0 to 1 (null: unchanged) and a status message (null: unchanged). */
	public void accept(Float progress, String message) {
		if (progress != null) {
			reportProgress(progress);
		}
		if (message != null) {
			setStatus(message);
		}
	}

	/** Runs the action on the event thread once the task is done. */
	public void setOnFinished(Runnable action) {
		addPropertyChangeListener(event -> {
			if ("state".equals(event.getPropertyName()) && event.getNewValue() == StateValue.DONE) {
				action.run();
			}
		});
	}

	/** Called once when the task is aborted. */
	public void onCancelled() {
	}
}
