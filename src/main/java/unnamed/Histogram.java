package unnamed;

/** Counts of values in bins of a fixed width from an origin. */
public class Histogram {
	private final int[] counts;
	private final double binSize;
	private final double origin;

	public Histogram(int bins, double binSize, double origin) {
		this.counts = new int[Math.max(0, bins)];
		this.binSize = binSize;
		this.origin = origin;
	}

	/** Counts the value in its bin; values outside the bins are passed over. */
	public void add(double value) {
		double at = (value - origin) / binSize;
		if (at >= 0 && at < counts.length) {
			counts[(int) at]++;
		}
	}

	public int size() {
		return counts.length;
	}

	public int count(int bin) {
		return counts[bin];
	}
}
