package unnamed;

/** The measured properties of an extruded polygon (prism): its height, surface area, floor area, volume and top corner table. */
public enum MeasureKind implements PropertyKey {
    HEIGHT, AREA, AREAUV, VOLUME, TOP_VERTEX_TABLE
}
