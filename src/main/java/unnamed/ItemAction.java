package unnamed;

/** What the workspace does with a list of items. */
public enum ItemAction {
	/** takes the items out of their folders */
	DELETE_ITEMS
}
