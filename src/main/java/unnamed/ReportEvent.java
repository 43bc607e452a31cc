package unnamed;

/** A status report of a processing stage, handed to the report listeners (ReportDispatcher). */
public class ReportEvent {
	private final BaseReport report;

	public ReportEvent(BaseReport report) {
		this.report = report;
	}

	public BaseReport getReport() {
		return report;
	}

	/** The report's line of text, or null. */
	public String getText() {
		return report == null ? null : report.describe();
	}
}
