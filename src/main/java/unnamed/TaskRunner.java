/*
 * Runnable adapter: each run call invokes execute on the BaseTask given at construction.
 */
package unnamed;

class TaskRunner implements Runnable {
	final BaseTask target;

	TaskRunner(BaseTask target_) {
		target = target_;
	}

	@Override
	public void run() {
		target.execute();
	}
}
