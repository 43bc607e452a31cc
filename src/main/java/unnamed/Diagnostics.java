package unnamed;

/**
 * The program's diagnostic switches (debug logging, profiling, read from the system properties "debug" and
 * "profiling"), and the guard holders of the timing code, which steer flow only (null: the plain program).
 */
public final class Diagnostics {
	private Diagnostics() {
	}

	/** whether debug diagnostics are on (LatencyTracker records timings then) */
	public static boolean debugEnabled = Boolean.getBoolean("debug");
	/** whether profiling is on (LatencyTracker records timings then) */
	public static boolean profilingEnabled = Boolean.getBoolean("profiling");

	private static Marker[] markers;

	/** Whether any diagnostics are on. */
	public static boolean isEnabled() {
		return debugEnabled || profilingEnabled;
	}

	/** Guard holder: null, the plain program. */
	public static Marker[] markers() {
		return markers;
	}

	public static void setMarkers(Marker[] value) {
		markers = value;
	}

	/** Writes a diagnostic line to the log while diagnostics are on. */
	public static void record(String text) {
		if (isEnabled())
			Log.Logger2.debug(text);
	}
}
