package unnamed;

import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/** The parallelogram spanned by three corners a, b, c (b the corner between the edges b-a and b-c), as a Projector. */
public class PointProjector implements Projector {
	private final Vector3d origin;
	private final Vector3d edgeU;
	private final Vector3d edgeV;

	public PointProjector(Tuple3f a, Tuple3f b, Tuple3f c) {
		origin = new Vector3d(b.x, b.y, b.z);
		edgeU = new Vector3d(a.x - b.x, a.y - b.y, a.z - b.z);
		edgeV = new Vector3d(c.x - b.x, c.y - b.y, c.z - b.z);
	}

	@Override
	public boolean isReady() {
		Vector3d normal = new Vector3d();
		normal.cross(edgeU, edgeV);
		// Parallel edges, or a zero-length edge, give a zero cross product; such a parallelogram
		// has no plane.
		return normal.length() > 1e-12;
	}

	@Override
	public double distance(double x, double y, double z) {
		// q is the point relative to corner b, the shared start of both edges.
		Vector3d q = new Vector3d(x - origin.x, y - origin.y, z - origin.z);
		// parameters of the point's projection on the plane, from the Gram matrix of the two edges
		double uu = edgeU.dot(edgeU), uv = edgeU.dot(edgeV), vv = edgeV.dot(edgeV);
		double qu = q.dot(edgeU), qv = q.dot(edgeV);
		double det = uu * vv - uv * uv;
		// A zero determinant means the edges are parallel. s and t then fall back to 0, so the
		// distance is measured to corner b.
		double s = det != 0 ? (qu * vv - qv * uv) / det : 0;
		double t = det != 0 ? (qv * uu - qu * uv) / det : 0;
		// When the projection falls outside the parallelogram, the nearest point lies on one of
		// its four edges.
		if (s < 0 || s > 1 || t < 0 || t > 1) {
			Vector3d zero = new Vector3d();
			return Math.min(Math.min(edgeDistance(q, zero, edgeU), edgeDistance(q, zero, edgeV)),
					Math.min(edgeDistance(q, edgeV, edgeU), edgeDistance(q, edgeU, edgeV)));
		}
		s = Math.max(0, Math.min(1, s));
		t = Math.max(0, Math.min(1, t));
		// Inside, the nearest point is the projection. For a = (1,0,0), b = origin, c = (0,1,0)
		// and the point (0.5, 0.5, 2): s = t = 0.5, distance 2.
		Vector3d nearest = new Vector3d(edgeU);
		nearest.scale(s);
		nearest.scaleAdd(t, edgeV, nearest);
		nearest.sub(q);
		return nearest.length();
	}
	/** Distance from q to the segment from start to start + dir, all relative to the origin. */
	private static double edgeDistance(Vector3d q, Vector3d start, Vector3d dir) {
		Vector3d d = new Vector3d(q);
		d.sub(start);
		double len2 = dir.dot(dir);
		// w is clamped so the nearest point stays on the segment. A zero-length dir gives the
		// distance to start.
		double w = len2 > 0 ? Math.max(0, Math.min(1, d.dot(dir) / len2)) : 0;
		d.scaleAdd(-w, dir, d);
		return d.length();
	}

	/** Whether the points lie in one plane, within the tolerance (the plane through the first three that span one). */
	public static boolean isPlanar(java.util.List<? extends Tuple3f> points, double tolerance) {
		// Three or fewer points always lie in a plane, so only a null list fails here.
		if (points == null || points.size() < 4) {
			return points != null;
		}
		Bounds2 outline = new Bounds2(points, false);
		if (!outline.isReady()) {
			return false;
		}
		Bounds plane = outline.getBounds();
		for (Tuple3f p : points) {
			if (plane == null || Math.abs(plane.signedDistance(p.x, p.y, p.z)) > tolerance) {
				return false;
			}
		}
		return true;
	}

	/** Whether the box round the parallelogram meets the box. */
	public boolean intersects(BoundingBox box) {
		// An invalid box never meets the parallelogram.
		if (!BoundingBox.isValid(box))
			return false;
		BoundingBox own = new BoundingBox();
		own.includeXYZ(origin.x + edgeU.x, origin.y + edgeU.y, origin.z + edgeU.z);
		own.includeXYZ(origin.x + edgeV.x, origin.y + edgeV.y, origin.z + edgeV.z);
		own.includeXYZ(origin.x, origin.y, origin.z);
		own.includeXYZ(origin.x + edgeU.x + edgeV.x, origin.y + edgeU.y + edgeV.y, origin.z + edgeU.z + edgeV.z);
		return own.intersects(box);
	}
}
