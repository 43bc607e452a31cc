package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import Sandbox.Point32;
import Sandbox.Vector3;

/** List helpers for polygon outlines: reversing an outline, and the normal of a polygon. */
public final class Strings2 {
    private Strings2() {
    }

    /** The items from index start on in reverse order, after the items before start. */
    public static <T> List<T> reverse(List<T> items, int start) {
        List<T> rval = new ArrayList<>(items.subList(0, start));
        List<T> tail = new ArrayList<>(items.subList(start, items.size()));
        Collections.reverse(tail);
        rval.addAll(tail);
        return rval;
    }

    /** The unit normal of the polygon through the points (Newell's method), or null when it has no area. */
    public static Vector3 normalOf(List<Point32> points) {
        if (points == null || points.size() < 3) return null;
        double nx = 0, ny = 0, nz = 0;
        int n = points.size();
        for (int i = 0; i < n; i++) {
            Point32 a = points.get(i);
            Point32 b = points.get((i + 1) % n);
            nx += (a.y - b.y) * (a.z + b.z);
            ny += (a.z - b.z) * (a.x + b.x);
            nz += (a.x - b.x) * (a.y + b.y);
        }
        double len = Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len < 1.0E-12) return null;
        return new Vector3(nx / len, ny / len, nz / len);
    }
}
