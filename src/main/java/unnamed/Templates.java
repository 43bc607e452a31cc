package unnamed;

import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/** Geometry templates of round shapes: circles through points, distances to circles. */
public final class Templates {
	private Templates() {
	}

	/** @return n points on the unit circle, counter-clockwise from (1, 0) */
	public static java.util.List<Sandbox.Point2> getPoints(int n) {
		java.util.List<Sandbox.Point2> points = new java.util.ArrayList<>(n);
		for (int i = 0; i < n; i++) {
			double angle = 2 * Math.PI * i / n;
			points.add(new Sandbox.Point2(Math.cos(angle), Math.sin(angle)));
		}
		return java.util.Collections.unmodifiableList(points);
	}

	/** @return the outward unit directions at the n points of getPoints(n) */
	public static Sandbox.Direction2[] getDirections(int n) {
		Sandbox.Direction2[] directions = new Sandbox.Direction2[n];
		for (int i = 0; i < n; i++) {
			double angle = 2 * Math.PI * i / n;
			directions[i] = new Sandbox.Direction2((float) Math.cos(angle), (float) Math.sin(angle));
		}
		return directions;
	}

	/** The 24-sided templates, made once as round meshes mostly use them. */
	public static final java.util.List<Sandbox.Point2> POINTS_24 = getPoints(24);
	public static final Sandbox.Direction2[] DIRECTIONS_24 = getDirections(24);

	/** The centre of the circle through the three points (their centroid when they lie on a line). */
	public static Sandbox.Point3 circumcenter(Tuple3f a, Tuple3f b, Tuple3f c) {
		Vector3d ab = new Vector3d(b.x - a.x, b.y - a.y, b.z - a.z);
		Vector3d ac = new Vector3d(c.x - a.x, c.y - a.y, c.z - a.z);
		Vector3d n = new Vector3d();
		n.cross(ab, ac);
		double n2 = n.lengthSquared();
		if (n2 < 1e-18) {
			return new Sandbox.Point3((a.x + b.x + c.x) / 3.0, (a.y + b.y + c.y) / 3.0, (a.z + b.z + c.z) / 3.0);
		}
		// a + (|ac|^2 (n x ab) + |ab|^2 (ac x n)) / (2 |n|^2)
		Vector3d t1 = new Vector3d();
		t1.cross(n, ab);
		t1.scale(ac.lengthSquared());
		Vector3d t2 = new Vector3d();
		t2.cross(ac, n);
		t2.scale(ab.lengthSquared());
		t1.add(t2);
		t1.scale(1.0 / (2.0 * n2));
		return new Sandbox.Point3(a.x + t1.x, a.y + t1.y, a.z + t1.z);
	}

	/** The signed distance in a plane from (x, y) to the circle of the radius round (cx, cy): negative inside. */
	public static double circleDistance(double x, double y, double cx, double cy, double radius) {
		return Math.hypot(x - cx, y - cy) - radius;
	}
}
