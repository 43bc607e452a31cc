package unnamed;

/** Told how a running task gets on: its progress events. */
public interface StatusListener {
	/**
	 * Takes the running task's progress events one at a time.
	 */
	void onProgress(LogEvent event);
}
