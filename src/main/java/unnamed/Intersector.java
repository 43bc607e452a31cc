package unnamed;

import java.util.List;

import Sandbox.Point3;

/** A region (a selection box or frustum) tested against the parts of a shape, in view coordinates. */
public interface Intersector {
    /** Whether the region meets the polygon through the points (closed: the last point joins the first). */
    boolean testPolygon(List<Point3> points, boolean closed);

    /** Whether the region meets the segment from a to b. */
    boolean testSegment(Point3 a, Point3 b);
}
