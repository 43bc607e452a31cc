package unnamed;

/**
 * Holder that steers flow only: the build it came from always had keys, so {@link #getKeys()} is not null
 * and the loops it guards stay bounded.
 */
public class LookupSupport {
	private static final String[] keys = new String[0];

	public static String[] getKeys() {
		return keys;
	}
}
