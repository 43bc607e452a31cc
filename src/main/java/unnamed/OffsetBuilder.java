package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * The offset at a pipe's end: the pipe traced on from the end, a step at a time, through the points that the group
 * leaves (the known pipes excluded). Ahead of the last point, cross-sections square to the direction and to
 * directions tilted from it (up to a bend of about 45 degrees) are fitted with circles; a circle of about the pipe's
 * radius becomes the next point. The offset is the line through the end and the points found.
 */
public final class OffsetBuilder {
	/** the tilts (radians) of the directions tried round the direction of the last step */
	private static final double[] TILTS = { 0.0, 0.25, 0.5, 0.75 };
	/** the turns tried round the direction for each tilt */
	private static final int TURNS = 8;

	private OffsetBuilder() {
	}

	/**
	 * @param end         the end of the pipe
	 * @param outward     the direction out of the pipe at the end
	 * @param radius      the pipe's radius
	 * @param group       where the points come from: its point cloud, less what its settings leave out
	 * @param steps       the steps traced at most
	 * @param debugFolder the folder the circles found are written to (a file named as the offset), or null
	 * @param name        the name of the offset
	 * @param pool        the nodes loaded so far (null: none kept); the caller releases them
	 * @param add         whether the offset is put in the group of the style here (else the caller does)
	 * @param style       the style of the group the offset goes in, or null
	 * @return the offset, or null when no circle of the pipe's radius lies ahead of the end
	 */
	public static Shape build(Point3 end, Vector3 outward, double radius, SceneGroup group, int steps,
			Path debugFolder, String name, Map<Defaults2, Defaults2> pool, boolean add, ImportOptions.Style style) {
		if (end == null || outward == null || group == null || !(radius > 0.0)) {
			return null;
		}
		Vector3 direction = new Vector3(outward);
		if (!VectorMath.normalize(direction)) {
			return null;
		}
		Campaign campaign = style != null ? style.getOptions().getCampaign() : null;
		Path debugFile = debugFolder != null ? debugFolder.resolve(name + ".txt") : null;
		FitLimits limits = new FitLimits(true, 0.8 * radius, 1.2 * radius);
		double step = Math.max(Constants.BIN_SIZE * Constants.BIN_WINDOW, radius);
		List<Point3> points = new ArrayList<>();
		Point3 current = new Point3(end);
		points.add(current);
		for (int i = 0; i < steps; i++) {
			Point3 ahead = VectorMath.offset(current, direction, step);
			FitResult found = SampleSolver.solve(ahead, around(direction), 4.0 * radius, Constants.SEARCH_MIN,
					Constants.SEARCH_MAX, limits, campaign, group.getNodes(), group.getTools(), false, 0, debugFile,
					name, true, pool, 0);
			if (found == null) {
				break;
			}
			Point3 centre = found.getCenter();
			Vector3 next = VectorMath.difference(centre, current);
			if (!VectorMath.normalize(next) || next.dot(direction) <= 0.0) {
				break;
			}
			points.add(centre);
			current = centre;
			direction = next;
		}
		if (points.size() < 2) {
			return null;
		}
		Shape offset = new Shape(name, campaign);
		offset.setPoints(points, radius);
		offset.finish();
		if (add && style != null) {
			offset.assignLayer(style, "", true, true, false, true);
		}
		return offset;
	}

	/** The direction and the directions tilted from it. */
	private static Vector3[] around(Vector3 direction) {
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
		return list.toArray(new Vector3[0]);
	}
}
