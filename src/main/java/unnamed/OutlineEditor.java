package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Point32;

/**
 * The named point lists of a polygon shape, in object coordinates: its base corners ({@link #BASE}) and the
 * snapped copies of corners that an edit clears when it moves them.
 */
public class OutlineEditor {
    /** The name of the list of base corners. */
    public static final String BASE = "base";

    private final Map<String, List<Point32>> sets = new HashMap<>();

    /** A copy of the named list, or null when there is none. */
    public List<Point32> getPoints(String name, Object unused) {
        List<Point32> points = sets.get(name);
        return points == null ? null : new ArrayList<>(points);
    }

    public void setPoints(String name, List<Point32> points) {
        List<Point32> copy = new ArrayList<>();
        for (Point32 p : points) copy.add(p == null ? null : new Point32(p));
        sets.put(name, copy);
    }

    /** Sets point index of the named list (null clears it), growing the list as needed. */
    public void setPoint(int index, String name, Point32 point, Object unused1, Object unused2) {
        List<Point32> points = sets.computeIfAbsent(name, k -> new ArrayList<>());
        while (points.size() <= index) points.add(null);
        points.set(index, point == null ? null : new Point32(point));
    }

    /**
     * Moves base corner index to the world point (through worldToObject); a planar shape keeps the corner in its
     * plane; a locked or invalid shape does not move.
     */
    public void movePoint(int index, Point3 world, Matrix4 objectToWorld, Matrix4 worldToObject, boolean locked,
            boolean planar, boolean valid, Bounds plane) {
        if (locked || !valid || world == null) return;
        Point32 p = new Point32(world);
        if (worldToObject != null) worldToObject.transform(p);
        if (planar && plane != null) {
            double d = plane.signedDistance(p.x, p.y, p.z);
            p = VectorMath.offsetPoint(p, plane.getNormal(), -d);
        }
        setPoint(index, BASE, p, null, null);
    }
}
