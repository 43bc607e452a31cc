package unnamed;

/** The size properties of a round shape that its handles change: its radius and its area. */
public enum ShapeHandleKind implements PropertyKey {
	RADIUS, AREA
}
