package unnamed;

import java.util.List;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * A cylinder fitted to points by least squares. Its parameters: 0-1 the offset of the axis from the base point
 * along the two cross directions, 2-3 the tilt of the axis towards them, 4 the radius, 5-7 the base point and 8-10
 * the base direction of the axis (fixed during a fit, moved onto the fitted axis after it).
 */
public class LineSolver extends ClippedSolid {
	private static final double STEP = 1e-7;

	public LineSolver() {
		allocate(11);
	}

	@Override
	public int getMaxPoints() {
		return Integer.MAX_VALUE;
	}

	@Override
	public int getParameterCount() {
		return 5;
	}

	/** The parameters of the cylinder from start to end with the radius. */
	public static double[] initialGuess(Point3 start, Point3 end, double radius) {
		Vector3 d = VectorMath.difference(end, start);
		if (d.length() == 0) {
			d = new Vector3(0, 0, 1);
		}
		d.normalize();
		return new double[] { 0, 0, 0, 0, radius, start.x, start.y, start.z, d.x, d.y, d.z };
	}

	/** The two cross directions of the base direction (d[8..10]). */
	private static Vector3[] crossAxes(double[] d) {
		Vector3 z = new Vector3(d[8], d[9], d[10]);
		z.normalize();
		Vector3 x = Math.abs(z.x) < 0.9 ? new Vector3(1, 0, 0) : new Vector3(0, 1, 0);
		x.scaleAdd(-x.dot(z), z, x);
		x.normalize();
		Vector3 y = new Vector3();
		y.cross(z, x);
		return new Vector3[] { x, y, z };
	}

	/** The direction of the fitted axis (unit). */
	public static Vector3 axisOf(double[] d) {
		Vector3[] e = crossAxes(d);
		Vector3 axis = new Vector3(e[2]);
		axis.scaleAdd(d[2], e[0], axis);
		axis.scaleAdd(d[3], e[1], axis);
		axis.normalize();
		return axis;
	}

	/** A point of the fitted axis. */
	public static Point3 pointOf(double[] d) {
		Vector3[] e = crossAxes(d);
		Point3 p = new Point3(d[5], d[6], d[7]);
		p.scaleAdd(d[0], e[0], p);
		p.scaleAdd(d[1], e[1], p);
		return p;
	}

	@Override
	public double distanceToCenter(double x, double y, double z, double[] d, double[] s) {
		Point3 p = pointOf(d);
		Vector3 a = axisOf(d);
		return VectorMath.pointLineDistance(x, y, z, p.x, p.y, p.z, a.x, a.y, a.z);
	}

	@Override
	public double residualWithRadius(double x, double y, double z, double[] d, double[] s, double radius) {
		return radius - d[4];
	}

	@Override
	public double partialDerivative(int index, double x, double y, double z, double[] d, double[] s, double radius) {
		if (index == 4) {
			return -1;
		}
		double[] up = d.clone();
		double[] down = d.clone();
		up[index] += STEP;
		down[index] -= STEP;
		return (distanceToCenter(x, y, z, up, s) - distanceToCenter(x, y, z, down, s)) / (2 * STEP);
	}

	@Override
	public boolean fitWeighted(List<Candidate> points, short[] weights, double[] residuals) {
		boolean fitted = super.fitWeighted(points, weights, residuals);
		if (fitted) {
			// the fitted axis becomes the base of the next fit
			Point3 p = pointOf(coefficients);
			Vector3 a = axisOf(coefficients);
			coefficients = new double[] { 0, 0, 0, 0, Math.abs(coefficients[4]), p.x, p.y, p.z, a.x, a.y, a.z };
		} else {
			residual = Double.NaN;
		}
		return fitted;
	}

	/** The distance of the point to the cylinder of radius round the axis from a to b (negative inside). */
	public static double residual(double x, double y, double z, double ax, double ay, double az, double bx, double by,
			double bz, double radius) {
		Vector3 d = new Vector3(bx - ax, by - ay, bz - az);
		if (d.length() == 0) {
			return VectorMath.distance(x, y, z, ax, ay, az) - radius;
		}
		d.normalize();
		return VectorMath.pointLineDistance(x, y, z, ax, ay, az, d.x, d.y, d.z) - radius;
	}

	/** The distance of each point to the cylinder of radius round the axis from a to b (negative inside). */
	public static double[] radialDistances(List<? extends Candidate> points, double ax, double ay, double az,
			double bx, double by, double bz, double radius) {
		double[] distances = new double[points.size()];
		for (int i = 0; i < distances.length; i++) {
			Candidate p = points.get(i);
			distances[i] = residual(p.x, p.y, p.z, ax, ay, az, bx, by, bz, radius);
		}
		return distances;
	}

	/**
	 * The bend of the points around the seed along the direction (a unit surface normal): fits the height h along
	 * the direction against the squared distance d across it, h = a d&sup2; + b, by least squares.
	 *
	 * @return (a, b, span): span is the radius of the sphere the points bend round when they bend away from the
	 *         direction (a &lt; 0), else 0
	 */
	public static Vector3 solveLine(Point3 seed, Vector3 direction, List<Candidate> points) {
		Vector3 n = new Vector3(direction);
		if (n.length() == 0 || points == null || points.size() < 2) {
			return new Vector3();
		}
		n.normalize();
		double s = 0, sd = 0, sdd = 0, sh = 0, sdh = 0;
		for (Candidate p : points) {
			double vx = p.x - seed.x, vy = p.y - seed.y, vz = p.z - seed.z;
			double h = vx * n.x + vy * n.y + vz * n.z;
			double d = Math.max(0, vx * vx + vy * vy + vz * vz - h * h);
			s++;
			sd += d;
			sdd += d * d;
			sh += h;
			sdh += d * h;
		}
		double det = s * sdd - sd * sd;
		if (Math.abs(det) < Constants.DEGENERATE_EPSILON) {
			return new Vector3();
		}
		double a = (s * sdh - sd * sh) / det;
		double b = (sh - a * sd) / s;
		return new Vector3(a, b, a < 0 ? -1 / (2 * a) : 0);
	}

	/** How the points bend (see solveLine): 0 not at all, 1 away from the direction, 2 towards it. */
	public static int classify(double a, double b) {
		if (Math.abs(a) < Constants.DEGENERATE_EPSILON || Double.isNaN(a)) {
			return 0;
		}
		return a < 0 ? 1 : 2;
	}
}
