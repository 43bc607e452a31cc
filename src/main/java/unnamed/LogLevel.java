package unnamed;

/** Kind of a message shown to the user. */
public enum LogLevel {
	ERROR, WARNING, QUESTION
}
