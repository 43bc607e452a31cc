package unnamed;

/** Holder that steers flow only: {@link #isActive()} is false in the plain program. */
public final class ControlFlags {
	private ControlFlags() {
	}

	public static boolean isActive() {
		return false;
	}

	/** Read by the dashboard's export loops, which check for the next entry only when it is set: an empty table. */
	public static String[] current() {
		return new String[0];
	}
}
