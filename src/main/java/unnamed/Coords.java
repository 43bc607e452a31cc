package unnamed;

/** Builds placement transforms from their parts (a move, a turn about a centre, an offset and a scale). */
public final class Coords {
	private Coords() {
	}

	/** The inverse of the 3 by 3 matrix (a copy; the matrix is left as it is). */
	public static Sandbox.Matrix3 inverse(Sandbox.Matrix3 matrix) {
		Sandbox.Matrix3 result = new Sandbox.Matrix3();
		result.set(matrix);
		result.invert();
		return result;
	}

	/** The inverse of the 4 by 4 matrix (a copy; the matrix is left as it is). */
	public static Sandbox.Transform invert(Sandbox.Transform matrix) {
		Sandbox.Transform result = new Sandbox.Transform(matrix);
		result.invert();
		return result;
	}

	/**
	 * The transform that scales by (sx, sy, sz) and turns by the angle (radians, about the z axis) around the centre
	 * (cx, cy, cz), then moves by (tx, ty, tz) plus the offset (ox, oy, oz).
	 */
	public static Sandbox.Transform createTransform(double tx, double ty, double tz, double angle, double cx, double cy,
			double cz, double ox, double oy, double oz, double sx, double sy, double sz) {
		Sandbox.Transform result = new Sandbox.Transform();
		result.setIdentity();
		result.setTranslation(new org.jogamp.vecmath.Vector3d(tx + ox + cx, ty + oy + cy, tz + oz + cz));
		Sandbox.Transform step = new Sandbox.Transform();
		step.rotZ(angle);
		result.mul(step);
		step.setIdentity();
		step.m00 = sx;
		step.m11 = sy;
		step.m22 = sz;
		result.mul(step);
		step.setIdentity();
		step.setTranslation(new org.jogamp.vecmath.Vector3d(-cx, -cy, -cz));
		result.mul(step);
		return result;
	}
}
