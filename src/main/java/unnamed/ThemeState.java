package unnamed;

/**
 * Holder that steers flow only: the build it came from always had a mode other than 0, under which
 * loops ask for an element before taking it.
 */
public final class ThemeState {
	private static final int mode = 1;

	private ThemeState() {
	}

	public static int getMode() {
		return mode;
	}
}
