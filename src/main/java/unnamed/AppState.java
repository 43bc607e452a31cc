package unnamed;

/** The program's state messages. */
public final class AppState {
	private AppState() {
	}

	/** Guard holder that steers flow only: null in the plain program. */
	public static AppState current() {
		return null;
	}

	/** Puts a state message in the log. */
	public static void post(String message) {
		Log.Logger2.debug(message);
	}
}
