package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * Finds the cross-section of a cylinder near a point: the points of a thin slab through the point, square to a
 * direction, are fitted with a circle (RANSAC, then least squares on the circle's points); of the directions tried,
 * the one whose circle holds the largest share of the slab's points wins.
 */
public final class SampleSolver {
	/** The directions tried when none is given: the axes, the face and the space diagonals of a cube. */
	public static final List<Vector3> directions;

	static {
		List<Vector3> list = new ArrayList<>();
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					// one of each pair of opposite directions
					if (z > 0 || (z == 0 && y > 0) || (z == 0 && y == 0 && x > 0)) {
						Vector3 v = new Vector3(x, y, z);
						v.normalize();
						list.add(v);
					}
				}
			}
		}
		directions = Collections.unmodifiableList(list);
	}

	private SampleSolver() {
	}

	/**
	 * The cross-section of a cylinder at the point.
	 *
	 * @param size      the side of the cube round the point whose points are searched
	 * @param thickness the thickness of the slab
	 * @param maxError  the largest RMS distance of the circle's points to the circle
	 * @param axes      the directions to try, or null for all
	 * @param name      a name for the debug output
	 * @return the best circle, or null
	 */
	public static FitResult solve(Point3 point, Vector3[] axes, double size, double thickness, double maxError,
			FitLimits limits, Campaign campaign, List<Node3> nodes, List<AbstractTool> tools, boolean capped,
			int budget, Path debugPath, String name, boolean nearPoint, Map<Defaults2, Defaults2> pool, int maxNodes) {
		BoundingBox box = new BoundingBox();
		box.add(point);
		box.expand(0.5 * size);
		List<Candidate> points = Optimizer.inBox(box, nodes, tools, maxNodes, capped ? budget : 0, pool);
		FitResult best = null;
		List<Vector3> tried = axes != null ? List.of(axes) : directions;
		for (Vector3 axis : tried) {
			Bounds frame = new Bounds();
			frame.setOrigin(point);
			frame.setAxis(axis, false);
			FitResult found = solveInFrame(frame, size, size, null, campaign, points, limits, null, null, nearPoint,
					thickness, maxError, Constants.SECTION_TOLERANCE, 0.0, Double.POSITIVE_INFINITY,
					Constants.SECTION_ITERATIONS);
			if (found != null && (best == null || better(found, best))) {
				best = found;
			}
		}
		if (debugPath != null) {
			StringUtils.appendLine(debugPath, name + "\t" + point + "\t" + best, true);
		}
		return best;
	}

	private static boolean better(FitResult a, FitResult b) {
		return a.share > b.share || (a.share == b.share && a.error < b.error);
	}

	/**
	 * The best circle in the slab of the frame's xy plane: the points within half the thickness of the plane and
	 * within the width and height round the origin.
	 *
	 * @param nearOrigin whether the circle must hold or pass near the frame's origin
	 * @param tolerance  the distance within which a point is on the circle
	 */
	public static FitResult solveInFrame(Bounds frame, double width, double height, Vector3[] axes, Campaign campaign,
			List<Candidate> points, FitLimits limits, Path debugPath, String name, boolean nearOrigin,
			double thickness, double maxError, double tolerance, double minRadius, double maxRadius, int iterations) {
		List<double[]> slab = slab(frame, width, height, thickness, points);
		double low = Math.max(minRadius, limits != null ? limits.getMin() : 0.0);
		double high = Math.min(maxRadius, limits != null ? limits.getMax() : Double.POSITIVE_INFINITY);
		double[] circle = fitCircle(slab, tolerance, iterations, low, high, nearOrigin, new Random(slab.size()));
		if (circle == null || circle[3] > maxError) {
			return null;
		}
		Point3 center = frame.toWorld(circle[0], circle[1], 0.0);
		Vector3 axis = frame.transformVector(0.0, 0.0, 1.0);
		FitResult result = new FitResult(center, axis, circle[2], circle[3], (int) circle[4]);
		result.share = circle[4] / slab.size();
		if (debugPath != null) {
			StringUtils.appendLine(debugPath, name + "\t" + result, true);
		}
		return result;
	}

	/** Whether the two radii are the same within a fifth. */
	public static boolean matchesRadius(double radius, double other) {
		return Math.abs(radius - other) <= 0.2 * Math.max(Math.abs(radius), Math.abs(other));
	}

	/** The local (x, y) of the points in the slab. */
	static List<double[]> slab(Bounds frame, double width, double height, double thickness, List<Candidate> points) {
		List<double[]> slab = new ArrayList<>();
		if (points == null) {
			return slab;
		}
		for (Candidate p : points) {
			Point3 local = frame.toLocal(p);
			if (Math.abs(local.z) <= 0.5 * thickness && Math.abs(local.x) <= 0.5 * width
					&& Math.abs(local.y) <= 0.5 * height) {
				slab.add(new double[] { local.x, local.y });
			}
		}
		return slab;
	}

	/**
	 * The circle that most of the 2D points lie on: {x, y, radius, RMS, points on it}, or null when there is none
	 * within the radii (at least 6 points and a tenth of all).
	 */
	static double[] fitCircle(List<double[]> points, double tolerance, int iterations, double minRadius,
			double maxRadius, boolean nearOrigin, Random random) {
		int n = points.size();
		if (n < 6) {
			return null;
		}
		double[] best = null;
		int bestCount = 0;
		for (int it = 0; it < iterations; it++) {
			double[] c = circumcircle(points.get(random.nextInt(n)), points.get(random.nextInt(n)),
					points.get(random.nextInt(n)));
			if (c == null || c[2] < minRadius || c[2] > maxRadius) {
				continue;
			}
			if (nearOrigin && Math.hypot(c[0], c[1]) > c[2] + 3 * tolerance) {
				continue;
			}
			int count = 0;
			for (double[] p : points) {
				if (Math.abs(Math.hypot(p[0] - c[0], p[1] - c[1]) - c[2]) <= tolerance) {
					count++;
				}
			}
			if (count > bestCount) {
				bestCount = count;
				best = c;
			}
		}
		if (best == null || bestCount < 6 || bestCount < 0.1 * n) {
			return null;
		}
		// least squares on the points of the circle (algebraic fit)
		List<double[]> on = new ArrayList<>();
		for (double[] p : points) {
			if (Math.abs(Math.hypot(p[0] - best[0], p[1] - best[1]) - best[2]) <= tolerance) {
				on.add(p);
			}
		}
		double[] refined = leastSquaresCircle(on);
		if (refined != null && refined[2] >= minRadius && refined[2] <= maxRadius) {
			best = refined;
		}
		double sum = 0;
		for (double[] p : on) {
			double d = Math.hypot(p[0] - best[0], p[1] - best[1]) - best[2];
			sum += d * d;
		}
		return new double[] { best[0], best[1], best[2], Math.sqrt(sum / on.size()), on.size() };
	}

	private static double[] circumcircle(double[] a, double[] b, double[] c) {
		double d = 2 * (a[0] * (b[1] - c[1]) + b[0] * (c[1] - a[1]) + c[0] * (a[1] - b[1]));
		if (Math.abs(d) < 1e-12) {
			return null;
		}
		double a2 = a[0] * a[0] + a[1] * a[1], b2 = b[0] * b[0] + b[1] * b[1], c2 = c[0] * c[0] + c[1] * c[1];
		double x = (a2 * (b[1] - c[1]) + b2 * (c[1] - a[1]) + c2 * (a[1] - b[1])) / d;
		double y = (a2 * (c[0] - b[0]) + b2 * (a[0] - c[0]) + c2 * (b[0] - a[0])) / d;
		return new double[] { x, y, Math.hypot(a[0] - x, a[1] - y) };
	}

	/** The circle x² + y² + Dx + Ey + F = 0 nearest the points (Kåsa). */
	private static double[] leastSquaresCircle(List<double[]> points) {
		if (points.size() < 3) {
			return null;
		}
		double mx = 0, my = 0;
		for (double[] p : points) {
			mx += p[0];
			my += p[1];
		}
		mx /= points.size();
		my /= points.size();
		double suu = 0, svv = 0, suv = 0, suuu = 0, svvv = 0, suvv = 0, svuu = 0;
		for (double[] p : points) {
			double u = p[0] - mx, v = p[1] - my;
			suu += u * u;
			svv += v * v;
			suv += u * v;
			suuu += u * u * u;
			svvv += v * v * v;
			suvv += u * v * v;
			svuu += v * u * u;
		}
		double det = suu * svv - suv * suv;
		if (Math.abs(det) < 1e-18) {
			return null;
		}
		double r1 = 0.5 * (suuu + suvv), r2 = 0.5 * (svvv + svuu);
		double uc = (r1 * svv - r2 * suv) / det;
		double vc = (r2 * suu - r1 * suv) / det;
		double radius = Math.sqrt(uc * uc + vc * vc + (suu + svv) / points.size());
		return new double[] { uc + mx, vc + my, radius };
	}
}
