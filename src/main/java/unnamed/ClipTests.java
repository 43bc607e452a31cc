package unnamed;

/** Whether a measured rectangle agrees with its stored size. */
public final class ClipTests {
	private ClipTests() {
	}

	/**
	 * Whether the width by height rectangle matches the stored sides a by b (either way round) within the relative
	 * tolerance; the last argument (an extra rule) is not used.
	 */
	public static boolean fits(double width, double height, double a, double b, double tolerance, Object rule) {
		// && binds tighter than ||, so either orientation of the sides matches.
		return close(width, a, tolerance) && close(height, b, tolerance)
				|| close(width, b, tolerance) && close(height, a, tolerance);
	}

	private static boolean close(double value, double expected, double tolerance) {
		// The tolerance is relative to the expected value. For example, 100 with 0.01 allows a
		// difference of 1. The 1e-9 floor keeps some slack when the expected value is 0.
		return Math.abs(value - expected) <= tolerance * Math.max(Math.abs(expected), 1e-9);
	}
}
