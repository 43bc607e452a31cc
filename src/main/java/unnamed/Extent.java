package unnamed;

/** A closed range of double values, from its minimum to its maximum. */
public class Extent {
	private final double min;
	private final double max;

	public Extent(double min, double max) {
		this.min = Math.min(min, max);
		this.max = Math.max(min, max);
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}
}
