package unnamed;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Vector3d;

/** Distances and ray hits on the triangles of a surface. */
public final class Surfaces {
	private Surfaces() {
	}

	/** The distance from p to the nearest point of the triangle a, b, c. */
	public static double pointTriangleDistance(Tuple3d p, Tuple3d a, Tuple3d b, Tuple3d c) {
		Vector3d ab = sub(b, a), ac = sub(c, a), ap = sub(p, a);
		Vector3d n = new Vector3d();
		n.cross(ab, ac);
		double n2 = n.lengthSquared();
		if (n2 > 1e-24) {
			// barycentric coordinates of the projection of p
			Vector3d w = new Vector3d();
			w.cross(ab, ap);
			double gamma = w.dot(n) / n2;
			w.cross(ap, ac);
			double beta = w.dot(n) / n2;
			if (beta >= 0 && gamma >= 0 && beta + gamma <= 1) {
				return Math.abs(ap.dot(n)) / Math.sqrt(n2);
			}
		}
		return Math.min(segmentDistance(p, a, b), Math.min(segmentDistance(p, b, c), segmentDistance(p, c, a)));
	}

	/** How far along dir (in lengths of dir) the ray from origin meets the triangle, or -1. */
	public static double rayTriangle(Tuple3d origin, Tuple3d dir, Tuple3d a, Tuple3d b, Tuple3d c) {
		Vector3d d = new Vector3d(dir);
		Vector3d e1 = sub(b, a), e2 = sub(c, a);
		Vector3d h = new Vector3d();
		h.cross(d, e2);
		double det = e1.dot(h);
		if (Math.abs(det) < 1e-15) {
			return -1;
		}
		Vector3d s = sub(origin, a);
		double u = s.dot(h) / det;
		if (u < 0 || u > 1) {
			return -1;
		}
		Vector3d q = new Vector3d();
		q.cross(s, e1);
		double v = d.dot(q) / det;
		if (v < 0 || u + v > 1) {
			return -1;
		}
		double t = e2.dot(q) / det;
		return t >= 0 ? t : -1;
	}

	private static double segmentDistance(Tuple3d p, Tuple3d a, Tuple3d b) {
		Vector3d ab = sub(b, a), ap = sub(p, a);
		double len2 = ab.lengthSquared();
		double t = len2 > 0 ? Math.max(0, Math.min(1, ap.dot(ab) / len2)) : 0;
		ab.scale(t);
		ap.sub(ab);
		return ap.length();
	}

	private static Vector3d sub(Tuple3d a, Tuple3d b) {
		return new Vector3d(a.x - b.x, a.y - b.y, a.z - b.z);
	}
}
