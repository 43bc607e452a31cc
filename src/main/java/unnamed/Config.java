package unnamed;

/**
 * Holder that steers flow only: the build it came from never made one, so {@link #current()} is null
 * and {@link #report(String)} does nothing.
 */
public final class Config {
	private Config() {
	}

	public static Config current() {
		return null;
	}

	public static void report(String text) {
	}
}
