package unnamed;

/**
 * Base of the model writers, and a holder that steers flow only: the build it came from always had flags,
 * so {@link #getFlags()} is not null and the branches and loops it guards take their plain course.
 */
public abstract class Environment3 {
	private static String[] flags = new String[0];

	public static String[] getFlags() {
		return flags;
	}

	public static void refresh(String[] newFlags) {
		flags = newFlags;
	}

	public static void refresh() {
	}
}
