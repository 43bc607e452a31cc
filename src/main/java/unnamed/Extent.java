/*
 * Keeps a range whose bounds are put in order when it is built, so it compares and hashes by those
 * two ordered values.
 */
package unnamed;

/** A closed range of double values, from its minimum to its maximum. */
public class Extent {
	private final double min;
	private final double max;

	public Extent(double min, double max) {
		// The bounds may come in either order: Extent(5, 2) holds min 2 and max 5.
		this.min = Math.min(min, max);
		this.max = Math.max(min, max);
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	public Extent(Extent other) {
		this(other.min, other.max);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Extent && ((Extent) other).min == min && ((Extent) other).max == max;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(min) * 31 + Double.hashCode(max);
	}
}
