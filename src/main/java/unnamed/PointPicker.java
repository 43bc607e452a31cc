package unnamed;

import java.util.List;

/** Finds which of a shape's points lies under the mouse in a view. */
public final class PointPicker {
	private PointPicker() {
	}

	/**
	 * The index of the point whose pixel is nearest to (x, y) and at most maxPixels away, or -1.
	 * Points whose index is in skip (when given) are left out.
	 */
	public static int nearestIndex(int x, int y, List<Sandbox.Point3> points, List<Integer> skip, Constraint2 view,
			double maxPixels) {
		int best = -1;
		double bestDistance = maxPixels;
		for (int i = 0; i < points.size(); i++) {
			if (skip != null && skip.contains(i)) {
				continue;
			}
			Sandbox.Point2 pixel = view.toScreen(points.get(i));
			double distance = Math.hypot(pixel.x - x, pixel.y - y);
			if (distance <= bestDistance) {
				bestDistance = distance;
				best = i;
			}
		}
		return best;
	}
}
