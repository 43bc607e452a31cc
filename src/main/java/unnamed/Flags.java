package unnamed;

/** Guard holder: the flags that only steer the obfuscated flow; none are set (null), the plain program. */
public final class Flags {
	private Flags() {
	}

	public static int[] get() {
		return null;
	}
}
