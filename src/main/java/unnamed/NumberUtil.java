package unnamed;

/** Small number helpers of the value editors. */
public final class NumberUtil {
	private NumberUtil() {
	}

	/** Ten to the power of the exponent (1 for 0). */
	public static double powerOfTen(int exponent) {
		return Math.pow(10, exponent);
	}
}
