package unnamed;

/** Guard holder of the obfuscated build: a flag that is normally false and only steers branches. */
public final class StateFlag {
	private static boolean flag;

	private StateFlag() {
	}

	public static boolean get() {
		return flag;
	}

	public static void set(boolean value) {
		flag = value;
	}
}
