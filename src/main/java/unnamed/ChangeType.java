package unnamed;

/** What changed in a document. */
public enum ChangeType {
	GROUP_MODIFIED_LIGHT,
	GROUP_MODIFIED,
	/** an item was added to a group */
	ITEM_ADDED,
	/** an item was deleted (ImageSetDialog closes the set it shows) */
	ITEM_DELETED,
	/** an item's shape is to be made again from its parameters */
	RECALCULATE_SHAPE,
	/** an item's parts changed */
	STRUCTURE_MODIFIED,
	/** an item was moved or turned; its name, source locator, group, comments or link changed; a creation mode ended (InfoPanel) */
	MATRIX_MODIFIED,
	NAME_MODIFIED,
	SRC_LOCATOR_NAME_MODIFIED,
	ITEM_GROUP_MODIFIED,
	COMMENTS_MODIFIED,
	HYPERLINK_MODIFIED,
	CREATE_MODE_TERMINATED,
	/** an item's properties (a tag's linked names) changed */
	METADATA_SET_MODIFIED
}
