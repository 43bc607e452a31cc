package unnamed;

/** An item shown as a row of a tree table: its values by key for the columns, its type match, and its bundle. */
public interface TreeItem {
	/** The value of the item under the key (a column's field), or null. */
	Object getAttribute(String key, String... flags);

	/** Whether the other is an item of the same type as this one. */
	boolean matchesType(Evaluable other);

	/** The item and its descendants as a bundle; with complete the bundle is finished. */
	Bundle toBundle(boolean complete);
}
