/*
 * Builds the convex hull with the monotone chain: a sorted copy is swept left to right for the
 * lower hull, then back for the upper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import Sandbox.Point2;

/** Helpers on lists of 2D points. */
public final class PointLists {
    private PointLists() {
    }

    /** The convex hull of the points, counter-clockwise (Andrew's monotone chain). */
    public static List<Point2> convexHull(List<Point2> points) {
        List<Point2> sorted = new ArrayList<>(points);
        sorted.sort(Comparator.<Point2>comparingDouble(p -> p.x).thenComparingDouble(p -> p.y));
        if (sorted.size() < 3) return sorted;
        Point2[] hull = new Point2[2 * sorted.size()];
        int k = 0;
        for (Point2 p : sorted) {
            while (k >= 2 && cross(hull[k - 2], hull[k - 1], p) <= 0) k--;
            hull[k++] = p;
        }
        // lower stops the upper sweep from popping points of the lower hull.
        for (int i = sorted.size() - 2, lower = k + 1; i >= 0; i--) {
            Point2 p = sorted.get(i);
            while (k >= lower && cross(hull[k - 2], hull[k - 1], p) <= 0) k--;
            hull[k++] = p;
        }
        List<Point2> rval = new ArrayList<>();
        // The last point repeats the first, so k - 1 are kept.
        for (int i = 0; i < k - 1; i++) rval.add(hull[i]);
        return rval;
    }

    private static double cross(Point2 o, Point2 a, Point2 b) {
        // Positive for a counter-clockwise turn: (0,0), (1,0), (0,1) gives 1.
        return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
    }
}
