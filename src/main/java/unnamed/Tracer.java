package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * The circles of cylinders in cross-sections of points: all circles of one section, the sections' circles joined into
 * runs along their axes, and the choice of the circles of a row of samples that belong to one cylinder.
 */
public class Tracer {
	/** the circles found in the section */
	public final List<FitResult> results = new ArrayList<>();

	/**
	 * The circles in the slab of the frame's xy plane, found one after the other (the points of each are taken
	 * away before the next is looked for).
	 *
	 * @param maxError  the largest RMS distance of a circle's points to it
	 * @param tolerance the distance within which a point is on a circle
	 */
	public static Tracer traceSection(Bounds frame, double width, double height, Campaign campaign,
			List<Candidate> points, double maxError, double minLength, double maxLength, Path debugPath, String name,
			boolean all, Vector3[] axes, double tolerance, double thickness, double minRadius, double maxRadius,
			int iterations) {
		Tracer tracer = new Tracer();
		List<double[]> slab = SampleSolver.slab(frame, width, height, thickness, points);
		Random random = new Random(slab.size());
		Vector3 axis = frame.transformVector(0.0, 0.0, 1.0);
		while (slab.size() >= 6) {
			double[] circle = SampleSolver.fitCircle(slab, tolerance, iterations, minRadius, maxRadius, false, random);
			if (circle == null) {
				break;
			}
			List<double[]> rest = new ArrayList<>();
			for (double[] p : slab) {
				if (Math.abs(Math.hypot(p[0] - circle[0], p[1] - circle[1]) - circle[2]) > tolerance) {
					rest.add(p);
				}
			}
			if (rest.size() == slab.size()) {
				break;
			}
			slab = rest;
			if (circle[3] <= maxError) {
				tracer.results.add(new FitResult(frame.toWorld(circle[0], circle[1], 0.0), axis, circle[2], circle[3],
						(int) circle[4]));
			}
			if (!all) {
				break;
			}
		}
		if (debugPath != null) {
			for (FitResult result : tracer.results) {
				StringUtils.appendLine(debugPath.resolve(name + ".txt"), result.toString(), true);
			}
		}
		return tracer;
	}

	/**
	 * Joins the circles of successive sections into runs: a circle goes on a run whose last circle has about its
	 * radius, lies within the tolerance across the axis and not farther than the gap along it.
	 *
	 * @return the runs of two circles or more
	 */
	public static List<List<FitResult>> groupRuns(List<List<FitResult>> sections, double tolerance, double maxGap,
			boolean sameRadius, boolean dropSingles) {
		List<List<FitResult>> runs = new ArrayList<>();
		for (List<FitResult> section : sections) {
			for (FitResult circle : section) {
				List<FitResult> joined = null;
				for (List<FitResult> run : runs) {
					FitResult last = run.get(run.size() - 1);
					if (last == circle || (sameRadius && !SampleSolver.matchesRadius(last.score, circle.score))) {
						continue;
					}
					Vector3 axis = last.getAxis();
					Vector3 step = VectorMath.difference(circle.getCenter(), last.getCenter());
					double along = Math.abs(step.dot(axis));
					double across = Math.sqrt(Math.max(0.0, step.lengthSquared() - along * along));
					if (across <= tolerance && along <= maxGap) {
						joined = run;
						break;
					}
				}
				if (joined != null) {
					joined.add(circle);
				} else {
					List<FitResult> run = new ArrayList<>();
					run.add(circle);
					runs.add(run);
				}
			}
		}
		if (dropSingles) {
			runs.removeIf(run -> run.size() < 2);
		}
		return runs;
	}

	/**
	 * The line through the centres of a run's circles (least squares: their mean and main direction), from the
	 * first centre's place on it to the last's.
	 *
	 * @return the two ends of the line
	 */
	public static Point3[] fitLine(List<FitResult> run) {
		Point3 mean = new Point3();
		for (FitResult circle : run) {
			mean.add(circle.getCenter());
		}
		mean.scale(1.0 / run.size());
		double[][] c = new double[3][3];
		for (FitResult circle : run) {
			double[] d = { circle.getX() - mean.x, circle.getY() - mean.y, circle.getZ() - mean.z };
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					c[i][j] += d[i] * d[j];
				}
			}
		}
		// the main direction: power iteration from the chord of the run
		Vector3 axis = VectorMath.difference(run.get(run.size() - 1).getCenter(), run.get(0).getCenter());
		if (axis.lengthSquared() == 0.0) {
			axis = run.get(0).getAxis();
		}
		axis.normalize();
		for (int k = 0; k < 50; k++) {
			Vector3 next = new Vector3(c[0][0] * axis.x + c[0][1] * axis.y + c[0][2] * axis.z,
					c[1][0] * axis.x + c[1][1] * axis.y + c[1][2] * axis.z,
					c[2][0] * axis.x + c[2][1] * axis.y + c[2][2] * axis.z);
			if (next.lengthSquared() == 0.0) {
				break;
			}
			next.normalize();
			axis = next;
		}
		double first = VectorMath.difference(run.get(0).getCenter(), mean).dot(axis);
		double last = VectorMath.difference(run.get(run.size() - 1).getCenter(), mean).dot(axis);
		return new Point3[] { VectorMath.offset(mean, axis, first), VectorMath.offset(mean, axis, last) };
	}

	/**
	 * The samples whose circles belong to the cylinder of the best one (the least RMS): about its radius and on its
	 * axis line. The best comes first, the others follow by their distance along the axis, the farthest last.
	 */
	public static List<Integer> selectBest(FitResult[] hits) {
		List<Integer> picks = new ArrayList<>();
		int best = -1;
		for (int i = 0; i < hits.length; i++) {
			if (hits[i] != null && (best < 0 || hits[i].error < hits[best].error)) {
				best = i;
			}
		}
		if (best < 0) {
			return picks;
		}
		FitResult first = hits[best];
		Point3 origin = first.getCenter();
		Vector3 axis = first.getAxis();
		List<double[]> others = new ArrayList<>();
		for (int i = 0; i < hits.length; i++) {
			if (i == best || hits[i] == null || !SampleSolver.matchesRadius(hits[i].score, first.score)) {
				continue;
			}
			Point3 c = hits[i].getCenter();
			double off = VectorMath.pointLineDistance(c.x, c.y, c.z, origin.x, origin.y, origin.z, axis.x, axis.y,
					axis.z);
			if (off <= first.score) {
				others.add(new double[] { i, Math.abs(VectorMath.difference(c, origin).dot(axis)) });
			}
		}
		others.sort((a, b) -> Double.compare(a[1], b[1]));
		picks.add(best);
		for (double[] other : others) {
			picks.add((int) other[0]);
		}
		return picks;
	}
}
