package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Vector3;

/**
 * Traces a pipe on along the points from its ends: a step ahead of an end, the cross-sections square to the end's
 * direction and to directions tilted from it are fitted with circles; the one of the pipe's radius that holds the
 * most points becomes the next point of the pipe, until none is found.
 */
public final class PipeTracer {
	/** the tilts (radians) of the directions tried round the end's direction */
	private static final double[] TILTS = { 0.0, 0.15, 0.3 };
	/** the turns tried round the end's direction for each tilt */
	private static final int TURNS = 8;

	private PipeTracer() {
	}

	/**
	 * @param fromStart whether the pipe is traced on from its first point
	 * @param fromEnd   whether the pipe is traced on from its last point
	 * @param update    whether the pipe's views hear of each new point
	 * @return the number of points added, -1 when cancelled or when the pipe has no two points
	 */
	public static int trace(Shape pipe, List<AbstractTool> tools, List<Node3> nodes, boolean capped, int budget,
			Path debugPath, FitLimits limits, Map<Defaults2, Defaults2> pool, int maxNodes, boolean fromStart,
			boolean fromEnd, boolean update, ProgressBar progress) {
		if (pipe == null || pipe.getPoints().size() < 2) {
			return -1;
		}
		double radius = pipe.getHalfWidth(true);
		double step = Math.max(Constants.BIN_SIZE * Constants.BIN_WINDOW, radius);
		int added = 0;
		for (int side = 0; side < 2; side++) {
			if (side == 0 ? !fromStart : !fromEnd) {
				continue;
			}
			for (int count = 0; count < Constants.MAX_ITERATIONS * 10; count++) {
				if (ProgressBar.isCancelled(progress)) {
					return -1;
				}
				List<Point32> points = pipe.getPoints();
				int last = side == 0 ? 0 : points.size() - 1;
				int before = side == 0 ? 1 : points.size() - 2;
				Point3 end = new Point3(points.get(last));
				Vector3 direction = VectorMath.difference(end, new Point3(points.get(before)));
				if (!VectorMath.normalize(direction)) {
					break;
				}
				Point3 ahead = VectorMath.offset(end, direction, step);
				BoundingBox box = new BoundingBox();
				box.add(ahead);
				box.expand(step + 2.0 * radius);
				List<Candidate> found = Optimizer.inBox(box, nodes, tools, maxNodes, capped ? budget : 0, pool);
				FitResult best = null;
				for (Vector3 tried : around(direction)) {
					Bounds frame = new Bounds();
					frame.setOrigin(ahead);
					frame.setAxis(tried, false);
					FitResult section = SampleSolver.solveInFrame(frame, 4.0 * radius, 4.0 * radius, null, null, found,
							limits, debugPath, "pipe", true, Constants.SEARCH_MIN, Constants.SEARCH_MAX,
							Constants.SECTION_TOLERANCE, 0.0, Double.POSITIVE_INFINITY, Constants.SECTION_ITERATIONS);
					if (section != null && SampleSolver.matchesRadius(section.score, radius)
							&& (best == null || section.support > best.support)) {
						best = section;
					}
				}
				if (best == null) {
					break;
				}
				Point32 next = new Point32(best.getCenter());
				if (side == 0) {
					points.add(0, next);
				} else {
					points.add(next);
				}
				added++;
				pipe.rebuild();
				if (update) {
					pipe.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
				}
			}
		}
		return added;
	}

	/** The direction and the directions tilted from it. */
	private static List<Vector3> around(Vector3 direction) {
		Bounds frame = new Bounds();
		frame.setAxis(direction, false);
		List<Vector3> list = new ArrayList<>();
		for (double tilt : TILTS) {
			for (int turn = 0; turn < (tilt == 0.0 ? 1 : TURNS); turn++) {
				double angle = 2.0 * Math.PI * turn / TURNS;
				list.add(frame.transformVector(Math.sin(tilt) * Math.cos(angle), Math.sin(tilt) * Math.sin(angle),
						Math.cos(tilt)));
			}
		}
		return list;
	}
}
