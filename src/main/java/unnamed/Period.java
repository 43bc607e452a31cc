package unnamed;

/** The span of time the timeline shows at once. */
public enum Period {
	DAILY, WEEKLY, MONTHLY, YEARLY;

	/** The shortest span that shows the whole duration (a year for longer ones). */
	public static Period fromDuration(java.time.Duration duration) {
		long days = duration.toDays();
		return days < 1 ? DAILY : days < 7 ? WEEKLY : days < 31 ? MONTHLY : YEARLY;
	}
}
