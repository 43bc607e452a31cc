package unnamed;

/**
 * A plane fitted to points by least squares (ClippedSolid): its coefficients are the normal (0-2, kept of unit
 * length) and the offset along it (3); a point's residual is its signed distance from the plane.
 */
public class PlaneFit extends ClippedSolid {
	private static final double STEP = 1e-7;

	/** The plane through the point with the normal, as the start of a fit. */
	public PlaneFit(Sandbox.Point3 point, Sandbox.Vector3 normal) {
		allocate(4);
		Sandbox.Vector3 n = new Sandbox.Vector3(normal);
		n.normalize();
		coefficients[0] = n.x;
		coefficients[1] = n.y;
		coefficients[2] = n.z;
		coefficients[3] = n.x * point.x + n.y * point.y + n.z * point.z;
	}

	@Override
	public int getMaxPoints() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getParameterCount() {
		return 4;
	}

	@Override
	public double residualWithRadius(double x, double y, double z, double[] d, double[] s, double radius) {
		double length = Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2]);
		return length == 0 ? 0 : (d[0] * x + d[1] * y + d[2] * z) / length - d[3];
	}

	/** A plane has no centre: 0. */
	@Override
	public double distanceToCenter(double x, double y, double z, double[] d, double[] s) {
		return 0;
	}

	@Override
	public double partialDerivative(int index, double x, double y, double z, double[] d, double[] s, double radius) {
		double[] moved = d.clone();
		moved[index] += STEP;
		return (residualWithRadius(x, y, z, moved, s, radius) - residualWithRadius(x, y, z, d, s, radius)) / STEP;
	}

	/** The fitted normal, of unit length. */
	public Sandbox.Vector3 getNormal() {
		Sandbox.Vector3 n = new Sandbox.Vector3(coefficients[0], coefficients[1], coefficients[2]);
		if (n.length() > 0)
			n.normalize();
		return n;
	}
}
