/*
 * Models a camera frustum by turning the given direction and up into a right/up/forward frame
 * around the eye. Points are mapped into that frame, then measured against six planes; box
 * classification, sphere tests and image-plane projection all build on this. Half angles are in
 * radians, since they feed sin, cos and tan.
 */
package unnamed;

import java.util.Objects;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.Shape3D;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

/**
 * A camera's view frustum: eye, viewing direction, up, half angles across and up, near and far distances.
 * Classifies boxes and spheres against it, projects boxes on its image plane (tangent units) and shows its edges.
 */
public class Shape2 {
	private final Point3 eye;
	private final Vector3 direction;
	private final Vector3 up;
	private final Vector3 right;
	private final double halfX;
	private final double halfY;
	private final double near;
	private final double far;

	/**
	 * Builds the frame: direction is normalized, right = direction × up, and the stored up is
	 * recomputed as right × direction. For example, direction (0,0,-1) with up (0,1,0) gives right
	 * (1,0,0) and up (0,1,0).
	 */
	public Shape2(Point3 eye, Vector3 direction, Vector3 up, double halfX, double halfY, double near, double far) {
		this.eye = new Point3(eye);
		this.direction = new Vector3(direction);
		this.direction.normalize();
		this.right = new Vector3();
		this.right.cross(this.direction, up);
		// A squared length under 1e-24 means direction and up are parallel, so a fixed axis stands
		// in for right: x unless direction lies mostly along x, else y.
		if (this.right.lengthSquared() < 1e-24)
			this.right.set(Math.abs(this.direction.x) < 0.9 ? new Vector3(1, 0, 0) : new Vector3(0, 1, 0));
		this.right.normalize();
		this.up = new Vector3();
		this.up.cross(this.right, this.direction);
		this.halfX = halfX;
		this.halfY = halfY;
		this.near = near;
		this.far = far;
	}

	/** The frustum moved by the transform. */
	public Shape2(Shape2 shape, Transform transform) {
		// Only the eye, direction and up are transformed; the angles, near and far are copied, and
		// the main constructor rebuilds the frame from the turned vectors.
		this(moved(shape.eye, transform), turned(shape.direction, transform), turned(shape.up, transform), shape.halfX, shape.halfY,
				shape.near, shape.far);
	}

	private static Point3 moved(Point3 p, Transform transform) {
		Point3 result = new Point3(p);
		transform.transform(result);
		return result;
	}

	private static Vector3 turned(Vector3 v, Transform transform) {
		Vector3 result = new Vector3(v);
		transform.transform(result);
		return result;
	}

	public Point3 getPosition() {
		return new Point3(eye);
	}

	public Vector3 getDirection() {
		return new Vector3(direction);
	}

	public Vector3 getUp() {
		return new Vector3(up);
	}

	/** @return the full angles across and up */
	public Point2 getFieldOfView() {
		// Doubles each half angle, so a half angle of 0.5 rad gives a full angle of 1 rad.
		return new Point2(2 * halfX, 2 * halfY);
	}

	public double getNear() {
		return near;
	}

	public double getFar() {
		return far;
	}

	/** @return the point in camera coordinates: x right, y up, z forward */
	private double[] toCamera(double x, double y, double z) {
		double dx = x - eye.x, dy = y - eye.y, dz = z - eye.z;
		return new double[] { dx * right.x + dy * right.y + dz * right.z, dx * up.x + dy * up.y + dz * up.z,
				dx * direction.x + dy * direction.y + dz * direction.z };
	}

	/** @return the signed distances to the six planes, positive inside */
	private double[] distances(double[] c) {
		// Side planes have unit normals because sin² + cos² = 1. At 45° the point (1,0,2) gives
		// 0.707 and 2.12, so it is inside; (3,0,2) gives -0.707 against the right plane.
		double sx = Math.sin(halfX), cx = Math.cos(halfX), sy = Math.sin(halfY), cy = Math.cos(halfY);
		return new double[] { sx * c[2] - cx * c[0], sx * c[2] + cx * c[0], sy * c[2] - cy * c[1], sy * c[2] + cy * c[1], c[2] - near,
				far - c[2] };
	}

	/**
	 * Bit 2 of i picks the x bound, bit 1 picks y and bit 0 picks z; i = 5 (101) gives (max.x,
	 * min.y, max.z).
	 */
	private static double[][] corners(BoundingBox box) {
		Point3 min = box.getMin(), max = box.getMax();
		double[][] corners = new double[8][];
		for (int i = 0; i < 8; i++)
			corners[i] = new double[] { (i & 4) != 0 ? max.x : min.x, (i & 2) != 0 ? max.y : min.y, (i & 1) != 0 ? max.z : min.z };
		return corners;
	}

	/**
	 * EXCLUDED only when all eight corners lie outside one and the same plane; INCLUDED only when
	 * every corner is inside all six planes; anything else is INTERSECTING.
	 */
	public Visibility classify(BoundingBox box) {
		if (!BoundingBox.isValid(box))
			return Visibility.UNKNOWN;
		double[][] corners = corners(box);
		boolean all = true;
		for (int plane = 0; plane < 6; plane++) {
			int inside = 0;
			for (double[] corner : corners)
				if (distances(toCamera(corner[0], corner[1], corner[2]))[plane] >= 0)
					inside++;
			if (inside == 0)
				return Visibility.EXCLUDED;
			if (inside < 8)
				all = false;
		}
		return all ? Visibility.INCLUDED : Visibility.INTERSECTING;
	}

	/**
	 * UNKNOWN, returned for an invalid box, counts as no intersection here.
	 */
	public boolean intersectsBox(BoundingBox box) {
		Visibility visibility = classify(box);
		return visibility == Visibility.INCLUDED || visibility == Visibility.INTERSECTING;
	}

	/**
	 * Rejects the sphere only when its centre lies more than radius outside some plane; with
	 * radius 1, a distance of -1.5 rejects it.
	 */
	public boolean intersectsSphere(Point3 center, double radius) {
		for (double distance : distances(toCamera(center.x, center.y, center.z)))
			if (distance < -radius)
				return false;
		return true;
	}

	/** Puts the box's corners, projected on the image plane, into the interval. @return false when a corner is not in front of the near plane */
	public boolean project(BoundingBox box, Interval interval) {
		if (!BoundingBox.isValid(box))
			return false;
		for (double[] corner : corners(box)) {
			double[] c = toCamera(corner[0], corner[1], corner[2]);
			// The 1e-9 floor keeps the divide below away from zero and negative depths even when
			// near is zero or negative. Corners added before a rejected one stay in the interval.
			if (c[2] <= Math.max(near, 1e-9))
				return false;
			interval.addCoordinates(c[0] / c[2], c[1] / c[2]);
		}
		return true;
	}

	/** @return the image plane's window, in tangent units */
	public Interval getProjectedBounds() {
		// With a half angle of 45° across, tx is 1, so the window spans -1 to 1, the same units
		// project produces.
		double tx = Math.tan(halfX), ty = Math.tan(halfY);
		return new Interval(-tx, -ty, tx, ty);
	}

	public double getArea() {
		return getProjectedBounds().getArea();
	}

	/** @return a branch with the frustum's twelve edges */
	public BranchGroup createBranch() {
		// The children capabilities let updateBranch swap the edges after the branch is live.
		BranchGroup group = new BranchGroup();
		group.setCapability(BranchGroup.ALLOW_DETACH);
		group.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		group.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		group.addChild(createEdges());
		return group;
	}

	/** Replaces the edges of a branch made by createBranch. */
	public void updateBranch(BranchGroup group) {
		group.removeAllChildren();
		group.addChild(createEdges());
	}

	/**
	 * Each pass of the loop adds three segments (a near edge, a far edge and a connecting edge),
	 * so four passes fill the 24 vertices with 12 lines.
	 */
	private Shape3D createEdges() {
		Point3[] nearCorners = rectangle(near), farCorners = rectangle(far);
		LineArray lines = new LineArray(24, GeometryArray.COORDINATES);
		int v = 0;
		for (int i = 0; i < 4; i++) {
			lines.setCoordinate(v++, nearCorners[i]);
			lines.setCoordinate(v++, nearCorners[(i + 1) % 4]);
			lines.setCoordinate(v++, farCorners[i]);
			lines.setCoordinate(v++, farCorners[(i + 1) % 4]);
			lines.setCoordinate(v++, nearCorners[i]);
			lines.setCoordinate(v++, farCorners[i]);
		}
		return new Shape3D(lines);
	}

	private Point3[] rectangle(double distance) {
		double w = Math.tan(halfX) * distance, h = Math.tan(halfY) * distance;
		// Corners run around the rectangle, so index i and (i + 1) % 4 always share an edge.
		double[][] signs = { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } };
		Point3[] corners = new Point3[4];
		for (int i = 0; i < 4; i++) {
			double a = signs[i][0] * w, b = signs[i][1] * h;
			corners[i] = new Point3(eye.x + direction.x * distance + right.x * a + up.x * b, eye.y + direction.y * distance + right.y * a + up.y * b,
					eye.z + direction.z * distance + right.z * a + up.z * b);
		}
		return corners;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Shape2))
			return false;
		Shape2 other = (Shape2) obj;
		// Compares the normalized direction and the derived up with exact doubles, so frusta built
		// from differently scaled but parallel inputs can be equal.
		return eye.equals(other.eye) && direction.equals(other.direction) && up.equals(other.up) && halfX == other.halfX && halfY == other.halfY
				&& near == other.near && far == other.far;
	}

	@Override
	public int hashCode() {
		return Objects.hash(eye, direction, up, halfX, halfY, near, far);
	}
}
