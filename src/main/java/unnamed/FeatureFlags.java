package unnamed;

/** Holder that steers flow only: {@link #isRestricted()} is false in the plain program. */
public final class FeatureFlags {
	private FeatureFlags() {
	}

	public static boolean isRestricted() {
		return false;
	}
}
