package unnamed;

/** A mark of the timing code (LatencyTracker); its holders only steer flow. */
public class Marker {
	private static Marker current;

	/** Guard holder: null, the plain program. */
	public static Marker current() {
		return current;
	}

	/** Writes the mark's text to the diagnostics log. */
	public static void record(String text) {
		Diagnostics.record(text);
	}
}
