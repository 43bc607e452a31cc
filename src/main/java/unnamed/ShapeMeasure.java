package unnamed;

/** The measured properties of a round solid (sphere): its surface area and its volume. */
public enum ShapeMeasure implements PropertyKey {
	AREA, VOLUME
}
