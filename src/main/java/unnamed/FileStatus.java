package unnamed;

/** How a model's file stands against its stored copy. */
public enum FileStatus {
	UNKNOWN, UP_TO_DATE, MODIFIED,
	/** a cached file's status against the disk, as the file table shows it */
	UNDEFINED, NEW, OUTDATED, DELETED, IGNORED, ERROR;

	public int getIndex() {
		return ordinal();
	}
}
