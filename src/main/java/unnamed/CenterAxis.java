package unnamed;

/** The coordinates of a shape's centre, as properties in the property table. */
public enum CenterAxis implements PropertyKey {
	/**
	 * The declared order sets ordinal() and the order of values().
	 */
	CENTER_X, CENTER_Y, CENTER_Z,
	/** the whole centre point */
	CENTER
}
