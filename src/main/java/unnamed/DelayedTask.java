/*
 * Runnable wrapper that runs its task and tracks a System.nanoTime due time, with a tolerance that
 * lets it count as due a little early.
 */
package unnamed;

class DelayedTask implements Runnable {
	final Runnable task;
	long dueTime;
	long tolerance = 0L;

	@Override
	public void run() {
		task.run();
	}

	public boolean isRepeating() {
		return false;
	}

	// Only the due time is moved; the tolerance keeps its value.
	public void reschedule(long delayNanos, long toleranceNanos) {
		dueTime = System.nanoTime() + delayNanos;
	}

	/**
	 * Due once now exceeds dueTime minus tolerance; with tolerance 5 and dueTime 100 it is due
	 * from now 96, since 96 - 100 = -4 > -5 while 95 gives -5, which is not greater.
	 */
	public boolean isDue(long now) {
		return now - dueTime > -tolerance;
	}

	public DelayedTask(Runnable task, long delayNanos, long toleranceNanos) {
		this.task = task;
		this.tolerance = toleranceNanos;
		dueTime = System.nanoTime() + delayNanos;
	}
}
