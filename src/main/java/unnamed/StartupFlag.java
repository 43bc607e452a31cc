package unnamed;

/** Set when the program is started with its start-up flag. */
public final class StartupFlag {
	private static boolean set;

	private StartupFlag() {
	}

	public static void set(boolean value) {
		set = value;
	}
}
