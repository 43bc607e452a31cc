package unnamed;

/**
 * Guard holder of the obfuscated build: a state that only steers branches (RenderSettings reads its
 * flags as false while it is set). It is never set in the plain program.
 */
public final class Canvas {
	private Canvas() {
	}

	/** @return null, the value under which the callers read as the plain program */
	public static String getState() {
		return null;
	}
}
