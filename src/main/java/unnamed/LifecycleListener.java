package unnamed;

/** Told of a project's life: opened, closed, started, stopped, reset. */
public interface LifecycleListener {
	void onOpened(LifecycleEvent event);

	void onClosed(LifecycleEvent event);

	void onStarted(LifecycleEvent event);

	void onStopped(LifecycleEvent event);

	void onReset(LifecycleEvent event);
}
