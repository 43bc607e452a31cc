package unnamed;

/** Builds placement transforms from their parts (a move, a turn about a centre, an offset and a scale). */
public final class Coords {
	private Coords() {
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
