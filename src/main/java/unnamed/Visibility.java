package unnamed;

/** Where a box lies against a view frustum. */
public enum Visibility {
	INCLUDED,
	INTERSECTING,
	EXCLUDED,
	/** the box is empty */
	UNKNOWN
}
