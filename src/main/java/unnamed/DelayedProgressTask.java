/*
 * Runs a timed background job that raises its progress to 100 in totalSteps equal pauses of
 * delayMillis, then returns the planned total time.
 */
package unnamed;

import javax.swing.JTable;

/**
 * Indeterminate task that advances its progress in fixed time steps.
 *
 */
public class DelayedProgressTask extends BaseTask {
	private int delayMillis;
	private int totalSteps;

	public DelayedProgressTask(ProgressBar bar, int delay, int stepCount, JTable type, int edge) {
		super(bar);
		this.delayMillis = delay;
		this.totalSteps = stepCount;
		indeterminate = true;
	}

	@Override
	public Integer doInBackground() {
		int[] status = BaseTask.getStatus();
		super.doInBackground();
		int currentStep = 0;

		boolean checkFirst = status == null;
		// Each pass not held by shouldStop sleeps once and sets progress to
		// 100*currentStep/totalSteps by integer division, so 3 steps give 33, 66, 100; a held pass
		// waits one second instead.
		while (!checkFirst || (currentStep < totalSteps && !isCancelled())) {
			checkFirst = true;
			if (!shouldStop()) {
				currentStep++;
				try {
					Thread.sleep(delayMillis);
				} catch (InterruptedException e) {
					if (status == null) {
						// On interrupt the job ends early, but the result is still the full
						// planned time, e.g. 200 ms times 5 steps gives 1000.
						return delayMillis * totalSteps;
					}
				}
				setProgressValue(100 * currentStep / totalSteps);
				if (status == null) {
					continue;
				}
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				Log.Logger2.debug(Log.stackTrace(e));
			}
		}

		return delayMillis * totalSteps;
	}
}
