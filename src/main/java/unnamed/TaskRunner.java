package unnamed;

class TaskRunner implements Runnable {
	final Task target;

	TaskRunner(Task target_) {
		target = target_;
	}

	@Override
	public void run() {
		target.execute();
	}
}
