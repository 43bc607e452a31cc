package unnamed;

/** The kind of a schedule node in a tree-table: an activity (a checkable task) or a business group of activities. */
public enum NodeKind {
	ACTIVITY,
	BUSINESS
}
