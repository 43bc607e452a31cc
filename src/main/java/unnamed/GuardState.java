package unnamed;

/** A holder that steers flow only: it is normally null, under which the code reads as the plain program. */
public class GuardState {
	private static Object state;

	public static Object get() {
		return state;
	}

	/** Logs the message while the guard is set. */
	public static void report(String message) {
		if (state != null)
			Log.Logger2.debug(message);
	}
}
