package unnamed;

/**
 * Holder that steers flow only: the build it came from always had a current label, so {@link #current()}
 * is never null and the parsers' loops stay bounded.
 */
public final class Label {
	public static String current() {
		return "";
	}
}
