/*
 * Each constant holds a column's header title and value class, and its declaration order is its
 * model index; fromIndex maps an index back to its column, falling back to the end marker.
 */
package unnamed;

import java.util.Date;

/** The columns of the cached-file table, in model order; the last one is a marker, not shown. */
public enum Column {
	selectionColumn("", Boolean.class),
	idColumn("Id", String.class),
	chargeColumn("Size", Long.class),
	ignoredColumn("Ignored", Boolean.class),
	stateColumn("State", Object.class),
	subscriptionState("Subscription", String.class),
	filteredColumn("Filtered", Boolean.class),
	projectIdColumn("Project id", String.class),
	projectNameColumn("Project", String.class),
	dateColumn("Date", Date.class),
	nameColumn("Name", String.class),
	fileNameColumn("File", String.class),
	originColumn("Origin", String.class),
	originUserColumn("Origin user", String.class),
	initialStateColumn("Initial state", Object.class),
	originDateColumn("Origin date", Date.class),
	refreshColumn("Refresh", Boolean.class),
	importedIdColumn("Imported id", String.class),
	endColumn("", Object.class);

	private final String title;
	private final Class<?> valueClass;

	Column(String title, Class<?> valueClass) {
		this.title = title;
		this.valueClass = valueClass;
	}

	/**
	 * The index is the ordinal, so inserting or reordering constants shifts every later column's
	 * index.
	 */
	public int getIndex() {
		return ordinal();
	}

	public String getTitle() {
		return title;
	}

	public Class<?> getValueClass() {
		return valueClass;
	}

	/**
	 * With 19 constants, indices 0 to 18 map directly; -1 or 19 both give endColumn, the same
	 * column index 18 gives.
	 */
	public static Column fromIndex(int index) {
		Column[] all = values();
		return index >= 0 && index < all.length ? all[index] : endColumn;
	}
}
