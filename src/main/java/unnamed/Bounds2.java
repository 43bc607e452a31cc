package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/** A planar polygon through the given points (in their order round the outline), as a Projector. */
public class Bounds2 implements Projector {
	private final List<Vector3d> corners = new ArrayList<>();
	private final Vector3d normal = new Vector3d();

	/** The polygon through the points; {@code closed} tells that the last point repeats the first. */
	public Bounds2(List<? extends Tuple3f> points, boolean closed) {
		int count = points.size() - (closed && points.size() > 1 ? 1 : 0);
		for (int i = 0; i < count; i++) {
			Tuple3f p = points.get(i);
			corners.add(new Vector3d(p.x, p.y, p.z));
		}
		// Newell's normal of the outline
		for (int i = 0; i < corners.size(); i++) {
			Vector3d a = corners.get(i), b = corners.get((i + 1) % corners.size());
			normal.x += (a.y - b.y) * (a.z + b.z);
			normal.y += (a.z - b.z) * (a.x + b.x);
			normal.z += (a.x - b.x) * (a.y + b.y);
		}
		if (normal.length() > 0) {
			normal.normalize();
		}
	}

	@Override
	public boolean isReady() {
		return corners.size() >= 3 && normal.length() > 0.5;
	}

	@Override
	public double distance(double x, double y, double z) {
		Vector3d q = new Vector3d(x, y, z);
		Vector3d rel = new Vector3d(q);
		rel.sub(corners.get(0));
		double height = rel.dot(normal);
		// the projection lies inside when it is on the same side of every edge (winding test in the plane)
		double winding = 0;
		double edgeDistance = Double.POSITIVE_INFINITY;
		for (int i = 0; i < corners.size(); i++) {
			Vector3d a = new Vector3d(corners.get(i)), b = new Vector3d(corners.get((i + 1) % corners.size()));
			a.sub(q);
			b.sub(q);
			a.scaleAdd(-a.dot(normal), normal, a);
			b.scaleAdd(-b.dot(normal), normal, b);
			Vector3d cross = new Vector3d();
			cross.cross(a, b);
			winding += Math.atan2(cross.dot(normal), a.dot(b));
			Vector3d edge = new Vector3d(b);
			edge.sub(a);
			double len2 = edge.lengthSquared();
			double t = len2 > 0 ? Math.max(0, Math.min(1, -a.dot(edge) / len2)) : 0;
			Vector3d nearest = new Vector3d(a);
			nearest.scaleAdd(t, edge, nearest);
			edgeDistance = Math.min(edgeDistance, nearest.length());
		}
		if (Math.abs(winding) > Math.PI) {
			return Math.abs(height);
		}
		return Math.sqrt(height * height + edgeDistance * edgeDistance);
	}
	// ---- as the outline (profile) of a polygon shape (PolygonWall)

	/** Whether the points make a polygon: as isReady(). */
	public boolean isValid() {
		return isReady();
	}

	/** The indices of the points in outline order, leaving out a point that repeats the one before it. */
	public List<Integer> getIndices() {
		List<Integer> rval = new ArrayList<>();
		for (int i = 0; i < corners.size(); i++) {
			if (rval.isEmpty() || !corners.get(i).epsilonEquals(corners.get(rval.get(rval.size() - 1)), 1e-9)) {
				rval.add(i);
			}
		}
		if (rval.size() > 1 && corners.get(rval.get(0)).epsilonEquals(corners.get(rval.get(rval.size() - 1)), 1e-9)) {
			rval.remove(rval.size() - 1);
		}
		return rval;
	}

	/** The polygon's plane as a frame: origin at the first point, x along the first edge, z the normal; null when invalid. */
	public Bounds getBounds() {
		if (!isReady()) {
			return null;
		}
		Vector3d x = new Vector3d(corners.get(1));
		x.sub(corners.get(0));
		x.scaleAdd(-x.dot(normal), normal, x);
		if (x.length() == 0) {
			return null;
		}
		Vector3d y = new Vector3d();
		y.cross(normal, x);
		Bounds frame = new Bounds();
		frame.setOrigin(corners.get(0));
		frame.setAxes(new Sandbox.Vector3(x), new Sandbox.Vector3(y), false, false);
		return frame;
	}

	/** The length of edge i, from point i to the next. */
	public double edgeLength(int i) {
		int n = corners.size();
		if (n < 2) {
			return 0;
		}
		Vector3d e = new Vector3d(corners.get((i + 1) % n));
		e.sub(corners.get(i % n));
		return e.length();
	}

	/** The distance of (x,y,z), projected into the polygon's plane, from the polygon: 0 inside. */
	public double distanceTo(double x, double y, double z) {
		Vector3d rel = new Vector3d(x, y, z);
		rel.sub(corners.get(0));
		double h = rel.dot(normal);
		double d = distance(x - h * normal.x, y - h * normal.y, z - h * normal.z);
		return contains(x, y, z) ? 0 : d;
	}

	/** Whether (x,y,z), projected into the polygon's plane, lies inside the polygon. */
	public boolean contains(double x, double y, double z) {
		if (!isReady()) {
			return false;
		}
		Vector3d q = new Vector3d(x, y, z);
		double winding = 0;
		for (int i = 0; i < corners.size(); i++) {
			Vector3d a = new Vector3d(corners.get(i)), b = new Vector3d(corners.get((i + 1) % corners.size()));
			a.sub(q);
			b.sub(q);
			a.scaleAdd(-a.dot(normal), normal, a);
			b.scaleAdd(-b.dot(normal), normal, b);
			Vector3d cross = new Vector3d();
			cross.cross(a, b);
			winding += Math.atan2(cross.dot(normal), a.dot(b));
		}
		return Math.abs(winding) > Math.PI;
	}

	/**
	 * Where the ray from origin along dir meets the polygon, no farther than maxDistance; null when it misses.
	 * @param twoSided whether the polygon is hit from behind too (else only against its normal)
	 */
	public PickResult pick(Sandbox.Point3 origin, Sandbox.Vector3 dir, boolean twoSided, double maxDistance) {
		if (!isReady()) {
			return null;
		}
		double d = normal.dot(dir);
		if (Math.abs(d) < 1e-12 || (!twoSided && d > 0)) {
			return null;
		}
		Vector3d rel = new Vector3d(corners.get(0));
		rel.sub(origin);
		double t = rel.dot(normal) / d;
		if (t < 0 || t > maxDistance) {
			return null;
		}
		Sandbox.Point3 hit = new Sandbox.Point3(origin.x + t * dir.x, origin.y + t * dir.y, origin.z + t * dir.z);
		if (!contains(hit.x, hit.y, hit.z)) {
			return null;
		}
		return new PickResult(hit, new Sandbox.Frame2(normal));
	}

	/**
	 * Writes the points packed: a version byte, the first point and the largest offset from it (4 floats, 17 bytes in all),
	 * then per point its offset in 3 shorts scaled to that largest offset and a byte that is 1 on the last point (7 bytes).
	 */
	public static void write(java.nio.ByteBuffer bb, List<? extends Tuple3f> points) {
		Tuple3f first = points.get(0);
		float range = 0;
		for (Tuple3f p : points) {
			range = Math.max(range, Math.max(Math.abs(p.x - first.x), Math.max(Math.abs(p.y - first.y), Math.abs(p.z - first.z))));
		}
		bb.put((byte) 1);
		bb.putFloat(first.x).putFloat(first.y).putFloat(first.z).putFloat(range);
		float scale = range > 0 ? Short.MAX_VALUE / range : 0;
		for (int i = 0; i < points.size(); i++) {
			Tuple3f p = points.get(i);
			bb.putShort((short) Math.round((p.x - first.x) * scale));
			bb.putShort((short) Math.round((p.y - first.y) * scale));
			bb.putShort((short) Math.round((p.z - first.z) * scale));
			bb.put((byte) (i == points.size() - 1 ? 1 : 0));
		}
	}
}
