package unnamed;

import java.util.List;

import Sandbox.Point2;
import Sandbox.Point3;
import javafx.util.Pair;

/** Picking of a shape's points and segments under a pixel of a 3D view, by their distance on screen. */
public final class PickTester {
    private PickTester() {
    }

    /** The index of the point nearest the pixel within dmax pixels, or -1; the nearest point's position goes to outHit. */
    public static int pickPoint(int px, int py, List<Point3> points, Point3 outHit, Constraint2 view, double dmax) {
        if (points == null || view == null) return -1;
        int best = -1;
        double bestDistance = dmax;
        for (int i = 0; i < points.size(); i++) {
            Point2 s = points.get(i) == null ? null : view.toScreen(points.get(i));
            if (s == null) continue;
            double d = Math.hypot(s.x - px, s.y - py);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        if (best != -1 && outHit != null) outHit.set(points.get(best));
        return best;
    }

    /** The index of the segment nearest the pixel within dmax pixels, or -1; the nearest point on it goes to outHit. */
    public static int pickSegment(int px, int py, List<Pair<Point3, Point3>> segments, Point3 outHit, Constraint2 view, double dmax) {
        if (segments == null || view == null) return -1;
        int best = -1;
        double bestDistance = dmax;
        double bestT = 0;
        for (int i = 0; i < segments.size(); i++) {
            Point2 a = view.toScreen(segments.get(i).getKey());
            Point2 b = view.toScreen(segments.get(i).getValue());
            if (a == null || b == null) continue;
            double dx = b.x - a.x, dy = b.y - a.y;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - a.x) * dx + (py - a.y) * dy) / len2));
            double d = Math.hypot(a.x + t * dx - px, a.y + t * dy - py);
            if (d <= bestDistance) {
                bestDistance = d;
                best = i;
                bestT = t;
            }
        }
        if (best != -1 && outHit != null) outHit.interpolate(segments.get(best).getKey(), segments.get(best).getValue(), bestT);
        return best;
    }

    /** The index of the edge (from point i to the next, the last one closing the polygon) nearest the pixel within dmax pixels, or -1. */
    public static int pickEdge(int px, int py, List<Point3> points, Point3 outHit, Constraint2 view, double dmax) {
        if (points == null || points.size() < 2) return -1;
        List<Pair<Point3, Point3>> edges = new java.util.ArrayList<>();
        for (int i = 0; i < points.size(); i++) edges.add(new Pair<>(points.get(i), points.get((i + 1) % points.size())));
        return pickSegment(px, py, edges, outHit, view, dmax);
    }

    /** The distance in pixels from the pixel to where the point shows in the view; infinite beyond dmax. */
    public static double screenDistance(int px, int py, double x, double y, double z, Constraint2 view, double dmax) {
        Point2 s = view == null ? null : view.toScreen(new Point3(x, y, z));
        double d = s == null ? Double.POSITIVE_INFINITY : Math.hypot(s.x - px, s.y - py);
        return d <= dmax ? d : Double.POSITIVE_INFINITY;
    }

    /** The index of the point (taken through the transform when given) that shows nearest the pixel within dmax, or -1. */
    public static int pick(int px, int py, List<? extends org.jogamp.vecmath.Tuple3f> points, Sandbox.Transform transform,
            Constraint2 view, double dmax) {
        List<Point3> placed = new java.util.ArrayList<>();
        for (org.jogamp.vecmath.Tuple3f p : points) {
            Point3 q = new Point3(p.x, p.y, p.z);
            if (transform != null) transform.transform(q);
            placed.add(q);
        }
        return pickPoint(px, py, placed, new Point3(), view, dmax);
    }
}
