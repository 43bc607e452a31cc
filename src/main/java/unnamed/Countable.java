package unnamed;

/** A shape made of a countable number of elements; limit is the most elements a shape is drawn with (a program setting). */
public abstract class Countable {
    public static int limit = 1000000;
    /** The lines that describe the shape's dimensions (none by default). */
    public java.util.List<String> getDimensionLabels() {
        return new java.util.ArrayList<>();
    }
    /** The shape's polygon mesh (none by default). */
    public Geometry2 getMesh() {
        return null;
    }
    /** What gives the shape's bounds: its mesh by default. */
    public Geometry2 getBoundsProvider() {
        return getMesh();
    }
}
