package unnamed;

/**
 * Something a click in a view or a table can pick (found as the user data of a scene node, or as a table row):
 * the picked item is its target, itself unless it stands for another item (a handle or label of it).
 */
public interface ClickableItem {
	/** The item a click on this one picks: itself by default. */
	default ClickableItem getTarget() {
		return this;
	}
}
