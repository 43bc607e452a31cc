package unnamed;

/** Guard holder that steers flow only (PatternMatchLogger): the plain program has no entries (null). */
public final class StringTable {
	private StringTable() {
	}

	public static String[] entries() {
		return null;
	}
}
