package unnamed;

/** The settings of the status reports: the marker under which a report tells one stage only. */
public final class ReportSettings {
	private static String marker = "stage";

	private ReportSettings() {
	}

	/** The marker; not null, so that a report tells its own stage only. */
	public static String getMarker() {
		return marker;
	}
}
