package unnamed;

/** How a model's file stands against its stored copy. */
public enum FileStatus {
	UNKNOWN, UP_TO_DATE, MODIFIED
}
