package unnamed;

/** Holder that steers flow only: {@link #isActive()} is false in the plain program. */
public final class ControlFlags {
	private ControlFlags() {
	}

	public static boolean isActive() {
		return false;
	}
}
