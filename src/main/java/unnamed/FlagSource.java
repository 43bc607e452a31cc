package unnamed;

/** Guard holder: a counter that only steers the obfuscated flow; it stays 0 in the plain program. */
public final class FlagSource {
	private static int flag;

	private FlagSource() {
	}

	public static int currentFlag() {
		return flag;
	}

	public static void setFlag(int value) {
		flag = value;
	}
}
