package unnamed;

import java.util.List;

import Sandbox.Point32;
import Sandbox.Vector3;

/** The normal of a polygon through points, by Newell's method. */
public final class NormalEstimator {
	private NormalEstimator() {
	}

	/** The unit normal of the polygon through the points (counter-clockwise seen from its tip), or null for fewer than three points or points on a line. */
	public static Vector3 normalOf(List<Point32> points) {
		if (points == null || points.size() < 3)
			return null;
		Vector3 n = new Vector3();
		for (int i = 0; i < points.size(); i++) {
			Point32 a = points.get(i), b = points.get((i + 1) % points.size());
			n.x += (a.y - b.y) * (a.z + b.z);
			n.y += (a.z - b.z) * (a.x + b.x);
			n.z += (a.x - b.x) * (a.y + b.y);
		}
		if (n.lengthSquared() == 0.0)
			return null;
		n.normalize();
		return n;
	}
}
