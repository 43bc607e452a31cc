package unnamed;

/** The dimensions of a round object: diameter, height and the area of its UV surface. */
public enum DimensionKind implements PropertyKey {
	DIAMETER,
	HEIGHT,
	AREAUV
}
