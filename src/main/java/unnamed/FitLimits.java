package unnamed;

/** The range of radii a cylinder search accepts, when limited. */
public class FitLimits {
	private boolean enabled;
	private double min;
	private double max;

	public FitLimits(boolean enabled, double min, double max) {
		update(enabled, min, max);
	}

	public void update(boolean enabled, double min, double max) {
		this.enabled = enabled;
		this.min = Math.min(min, max);
		this.max = Math.max(min, max);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The smallest radius taken (0 when not limited). */
	public double getMin() {
		return enabled ? min : 0.0;
	}

	/** The largest radius taken (infinite when not limited). */
	public double getMax() {
		return enabled ? max : Double.POSITIVE_INFINITY;
	}

	public boolean isWithin(double radius) {
		return !Double.isNaN(radius) && radius >= getMin() && radius <= getMax();
	}
}
