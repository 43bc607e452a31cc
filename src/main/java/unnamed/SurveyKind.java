package unnamed;

/** The kinds of survey, with the prefix of the names made for them. */
public enum SurveyKind {
	MY_SURVEY("MySurvey-");

	private final String prefix;

	SurveyKind(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}
}
