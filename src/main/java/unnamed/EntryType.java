package unnamed;

/** Where a point entry of a body comes from: its data, or the user. */
public enum EntryType {
	IMPORTED,
	USER_DEFINED
}
