package unnamed;

/**
 * Holder that steers flow only (an opaque predicate of ListDialog2): in the plain program it holds an
 * empty array, never null, so the dialog's loops stay bounded by their lists.
 */
public final class StateFlags {
	private static int[] flags = new int[0];

	private StateFlags() {
	}

	public static int[] get() {
		return flags;
	}

	public static void set(int[] value) {
		flags = value;
	}
}
