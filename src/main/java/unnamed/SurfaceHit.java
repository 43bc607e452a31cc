package unnamed;

import java.util.ArrayList;
import java.util.List;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

/** A plane fitted to sample points: a point on it, its unit normal, and how far the points stray from it. */
public class SurfaceHit {
	/** The centroid of the points used. */
	public Sandbox.Point3 origin;
	/** The unit normal, or null when the points do not span a plane. */
	public Sandbox.Vector3 normal;
	/** The variance across the plane relative to the total variance of the points (0 for a perfect plane). */
	public double error = Double.POSITIVE_INFINITY;

	/**
	 * Fits a plane to the points by least squares. With dropOutliers, the points farther than tolerance from the
	 * first plane are left out and the plane is fitted again.
	 */
	public static SurfaceHit fit(List<Sandbox.Point3> points, double tolerance, boolean dropOutliers) {
		// A first fit on all points; its plane decides which points are outliers.
		SurfaceHit hit = fitOnce(points);
		if (dropOutliers && hit.normal != null) {
			List<Sandbox.Point3> kept = new ArrayList<>();
			for (Sandbox.Point3 p : points) {
				// Signed distance of p from the first plane, measured along its unit normal.
				double d = (p.x - hit.origin.x) * hit.normal.x + (p.y - hit.origin.y) * hit.normal.y
						+ (p.z - hit.origin.z) * hit.normal.z;
				if (Math.abs(d) <= tolerance) {
					kept.add(p);
				}
			}
			// Refits only when at least three points remain and some were dropped; otherwise the
			// first fit stands.
			if (kept.size() >= 3 && kept.size() < points.size()) {
				hit = fitOnce(kept);
			}
		}
		return hit;
	}

	private static SurfaceHit fitOnce(List<Sandbox.Point3> points) {
		SurfaceHit hit = new SurfaceHit();
		// With fewer than three points, origin and normal stay null and error stays infinite.
		if (points.size() < 3) {
			return hit;
		}
		double cx = 0, cy = 0, cz = 0;
		for (Sandbox.Point3 p : points) {
			cx += p.x;
			cy += p.y;
			cz += p.z;
		}
		int n = points.size();
		hit.origin = new Sandbox.Point3(cx / n, cy / n, cz / n);
		double[][] cov = new double[3][3];
		for (Sandbox.Point3 p : points) {
			double[] d = { p.x - hit.origin.x, p.y - hit.origin.y, p.z - hit.origin.z };
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					// Divided by n, so the eigenvalues are the variances of the points along the
					// eigenvectors.
					cov[i][j] += d[i] * d[j] / n;
				}
			}
		}
		EigenvalueDecomposition eigen = new Matrix(cov).eig();
		double[] values = eigen.getRealEigenvalues();
		// The eigenvector of the smallest variance is the plane's normal.
		int smallest = 0;
		for (int i = 1; i < 3; i++) {
			if (values[i] < values[smallest]) {
				smallest = i;
			}
		}
		double total = values[0] + values[1] + values[2];
		// the other two directions must both be spread, else the points lie on a line or a point
		double middle = total - values[smallest] - Math.max(values[(smallest + 1) % 3], values[(smallest + 2) % 3]);
		// A total of 0 means all points coincide; a tiny middle variance means they lie on a line.
		if (total <= 0 || middle <= 1e-12 * total) {
			return hit;
		}
		Matrix v = eigen.getV();
		hit.normal = new Sandbox.Vector3(v.get(0, smallest), v.get(1, smallest), v.get(2, smallest));
		hit.normal.normalize();
		// A slightly negative eigenvalue from rounding is clamped. Points all in z = 0 give 0.
		hit.error = Math.max(0, values[smallest]) / total;
		return hit;
	}

	/** The point of the plane nearest the point searched from, and how far that point lies from the plane. */
	public Sandbox.Point3 point;
	public double distance = Double.POSITIVE_INFINITY;

	/**
	 * Fits a plane to the sample points within the radius of the origin (at least minPoints of them) and gives the
	 * point of it nearest the origin; null when there are too few points or they span no plane.
	 * @param project the project the origin is given in (its own coordinates; null: world)
	 * @param world the project whose points are searched (not read: the samples are given)
	 */
	public static SurfaceHit find(Sandbox.Point3 origin, Project2 project, double radius, Project2 world, int minPoints,
			List<Sandbox.Point3> samples, boolean dropOutliers, int maxPoints, boolean nearestOnly, boolean orient) {
		if (origin == null || samples == null)
			return null;
		Sandbox.Point3 at = Project2.toGlobal(origin, project);
		List<Sandbox.Point3> near = new ArrayList<>();
		// Points are taken in the samples' order up to maxPoints, not the nearest ones; 0 or less
		// means no cap.
		for (Sandbox.Point3 p : samples)
			if (p.distance(at) <= radius && (maxPoints <= 0 || near.size() < maxPoints))
				near.add(p);
		if (near.size() < Math.max(3, minPoints))
			return null;
		// The radius also serves as the outlier tolerance.
		SurfaceHit hit = fit(near, radius, dropOutliers);
		if (hit.normal == null)
			return null;
		double d = (at.x - hit.origin.x) * hit.normal.x + (at.y - hit.origin.y) * hit.normal.y
				+ (at.z - hit.origin.z) * hit.normal.z;
		// orient turns the normal toward the origin, so d is then never negative.
		if (orient && d < 0) {
			hit.normal.negate();
			d = -d;
		}
		// This is the foot of the perpendicular: (0, 0, 5) over z = 0 with normal (0, 0, 1) gives
		// d = 5 and the point (0, 0, 0).
		hit.point = new Sandbox.Point3(at.x - d * hit.normal.x, at.y - d * hit.normal.y, at.z - d * hit.normal.z);
		hit.distance = Math.abs(d);
		return hit;
	}
}
