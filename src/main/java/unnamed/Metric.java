package unnamed;

/** The counted properties of a polygon shape: its number of points and of components, its area and its corner table. */
public enum Metric implements PropertyKey {
    NUM_POINTS, COMPONENTS, AREA, VERTEX_TABLE
}
