package unnamed;

/** Geometric tolerances: the smallest length (metres) a shape keeps, and below which two points count as one. */
public final class Tolerance {
    public static final double EPSILON = 1.0E-4;

    private Tolerance() {
    }
}
