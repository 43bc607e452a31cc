package unnamed;

/** How a set of items changes: added, changed, removed or toggled (AbstractItemManager, ListenerManager). */
public enum ChangeType2 {
	/** the item is added and shown */
	ADD,
	/** the item is kept but not shown yet */
	WEAK_ADD,
	/** the item's state changed */
	MODIFY,
	/** the item is taken off the shown ones */
	REMOVE,
	/** the item is deleted */
	DELETE,
	/** the item is added when absent, removed when present */
	TOGGLE
}
