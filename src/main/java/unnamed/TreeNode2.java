package unnamed;

/** A node of the point tree; nodeCount is how many nodes a view loads at most (a program setting). */
public class TreeNode2 {
    public static int nodeCount = 1000;

    /** The node's name (none here). */
    public String getName() {
        return "";
    }

    /** The box of the node's points (with all: of its whole subtree); empty here. */
    public BoundingBox getBounds(boolean all) {
        return new BoundingBox();
    }

    /** The size of the node's point spacing, seen as an angle or a length (0: unknown). */
    public double getAngle() {
        return 0.0;
    }

    /** Points per unit volume (0: unknown). */
    public double getDensity() {
        return 0.0;
    }

    /** The cells a side of the node's sampling grid. */
    public int getBatchSize() {
        return 1;
    }
}
