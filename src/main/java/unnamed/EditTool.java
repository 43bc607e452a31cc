package unnamed;

import java.util.List;

import Sandbox.Frame2;
import Sandbox.Point3;
import Sandbox.Point32;

/** Solves the moves of a polygon's corners that an edit asks for. */
public final class EditTool {
    private EditTool() {
    }

    /**
     * Moves corner index to the target: a planar polygon keeps it in the plane through the corner with the normal.
     * @return the moved corners by index, or null when the polygon is invalid or the index out of range
     */
    public static ConfigStore solveMove(List<Point32> points, int index, Point3 target, boolean planar, boolean valid,
            Frame2 normal, Object unused) {
        if (!valid || points == null || index < 0 || index >= points.size() || target == null) return null;
        Point32 moved = new Point32(target);
        if (planar && normal != null) {
            Point32 corner = points.get(index);
            double d = (moved.x - corner.x) * normal.x + (moved.y - corner.y) * normal.y + (moved.z - corner.z) * normal.z;
            moved = VectorMath.offsetPoint(moved, normal, -d / Math.max(1e-12, normal.lengthSquared()));
        }
        ConfigStore rval = new ConfigStore();
        rval.put(index, moved);
        return rval;
    }
}
