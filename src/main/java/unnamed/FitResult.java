package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/** A circle found in a cross-section of the points: its centre, the axis it is square to, its radius (score) and fit. */
public class FitResult {
	private final Point3 center;
	private final Vector3 axis;
	/** the radius of the circle */
	public double score;
	/** the RMS distance of the circle's points to it */
	public double error;
	/** how many points lie on the circle */
	public int support;
	/** the part of its slab's points that lie on the circle */
	public double share;

	public FitResult(Point3 center, Vector3 axis, double radius, double error, int support) {
		this.center = new Point3(center);
		this.axis = new Vector3(axis);
		this.score = radius;
		this.error = error;
		this.support = support;
	}

	public double getX() {
		return center.x;
	}

	public double getY() {
		return center.y;
	}

	public double getZ() {
		return center.z;
	}

	public Point3 getCenter() {
		return new Point3(center);
	}

	public Vector3 getAxis() {
		return new Vector3(axis);
	}

	@Override
	public String toString() {
		return "circle at " + center + " along " + axis + " radius " + score + " rms " + error + " points " + support;
	}
}
