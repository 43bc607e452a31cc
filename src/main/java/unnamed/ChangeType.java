package unnamed;

/** What changed in a document. */
public enum ChangeType {
	GROUP_MODIFIED_LIGHT,
	GROUP_MODIFIED,
	/** an item was added to a group */
	ITEM_ADDED,
	/** an item's shape is to be made again from its parameters */
	RECALCULATE_SHAPE,
	/** an item's parts changed */
	STRUCTURE_MODIFIED
}
