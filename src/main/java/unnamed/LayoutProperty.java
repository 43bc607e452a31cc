package unnamed;

/** The layout properties of a placed object: local frame, centre, actual centre, dimensions. */
public enum LayoutProperty implements PropertyKey {
	LOCAL_GEN,
	CENTER,
	CENTER_ACTUAL,
	DIMENSIONS
}
