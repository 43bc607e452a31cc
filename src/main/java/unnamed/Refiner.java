package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Sandbox.Point3;

/**
 * Refits a cylinder (a line with its radius) to the points of a group round its surface, round after round, under
 * the refit tuning of Constants: at most {@code iterations} rounds, the points within {@code stepSize} radii of the
 * surface, searched within {@code growFactor} radii of the axis, until the ends and the radius move less than
 * {@code tolerance}.
 */
public final class Refiner {
	private Refiner() {
	}

	/**
	 * @param shape    the cylinder, moved onto each fit
	 * @param group    where the points come from: its point cloud, less what its settings leave out
	 * @param limits   the radii a fit may take (null: any)
	 * @param update   whether the shape's views hear of the change
	 * @param pool     the nodes loaded so far (null: none kept)
	 * @param level    the detail the caller asks for; every point of the nodes is read
	 * @param progress the bar whose cancel stops the refit, or null
	 * @return the last fit taken, or null when none was (the shape then stays as it was)
	 */
	public static ClippedSolid refine(Geometric shape, SceneGroup group, FitLimits limits, boolean update,
			Map<Defaults2, Defaults2> pool, int level, ProgressBar progress) {
		if (shape == null || group == null) {
			return null;
		}
		ClippedSolid taken = null;
		for (int round = 0; round < Constants.iterations && !ProgressBar.isCancelled(progress); round++) {
			Point3 start = shape.getEndPoint(0, false);
			Point3 end = shape.getEndPoint(1, false);
			double radius = 0.5 * shape.getWidth(false);
			double shell = Constants.stepSize * radius;
			BoundingBox box = new BoundingBox();
			box.add(start);
			box.add(end);
			box.expand(Constants.growFactor * radius);
			List<Candidate> near = new ArrayList<>();
			for (Candidate point : Optimizer.inBox(box, group.getNodes(), group.getTools(), 0, 0, pool)) {
				if (Math.abs(shape.distanceTo(point)) <= shell) {
					near.add(point);
				}
			}
			ClippedSolid fit = new LineSolver();
			fit.setParams(LineSolver.initialGuess(start, end, radius));
			if (!fit.fitWithResiduals(near, null, null)
					|| (limits != null && !limits.isWithin(Math.abs(fit.getParams()[4])))) {
				break;
			}
			shape.setFromParams(fit.getParams(), start, end);
			taken = fit;
			double moved = Math.max(Math.abs(0.5 * shape.getWidth(false) - radius),
					Math.max(start.distance(shape.getEndPoint(0, false)), end.distance(shape.getEndPoint(1, false))));
			if (moved < Constants.tolerance) {
				break;
			}
		}
		shape.rebuild();
		if (taken != null && update) {
			shape.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
		}
		return taken;
	}
}
