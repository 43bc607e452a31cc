package unnamed;

/** What a state event of the program tells. */
public enum ViewEventType {
	/** the selected object changed: the payload is the new one (or null) */
	SELECTION_CHANGED,
	/** the view changed (camera, shown objects) */
	VIEW_CHANGED
}
