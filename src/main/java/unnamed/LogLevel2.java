package unnamed;

/** Severity of a message in a task's log or console, from debug to error. */
public enum LogLevel2 {
	DEBUG(10), INFO(20), WARNING(30), ERROR(40);

	private final int level;

	LogLevel2(int level) {
		this.level = level;
	}

	/** The numeric level: messages at or above it are kept by a filter. */
	public int getLevel() {
		return level;
	}

	/** The code a console prints the message under (the level's name). */
	public String getCode() {
		return name();
	}
}
