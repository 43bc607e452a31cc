package unnamed;

/** The groups a report's issues fall in (ReportFrame shows one panel per group), the gravest first. */
public enum IssueGroup {
	ERROR("Errors"),
	WARNING("Warnings"),
	INFO("Notes");

	private final String label;

	IssueGroup(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
