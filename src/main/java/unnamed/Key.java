package unnamed;

import java.util.function.Predicate;

/**
 * What a setting (AbstractTool) is keyed by: a filter of the points of a site. A body is one, taking the points
 * inside it.
 */
public interface Key extends Predicate<Candidate> {

	/** Whether the point (x, y, z) matches; the site is the project the point belongs to (null: the current one). */
	boolean matchesAt(double x, double y, double z, Project2 site);

	@Override
	default boolean test(Candidate point) {
		return point != null && matchesAt(point.x, point.y, point.z, null);
	}

	/** Whether some of the box matches: its centre or one of its corners. */
	default boolean matchesBy(BoundingBox box, Project2 site) {
		if (box == null || !box.isValid()) {
			return false;
		}
		Sandbox.Point3 c = box.getCenter();
		if (matchesAt(c.x, c.y, c.z, site)) {
			return true;
		}
		Sandbox.Point3 min = box.getMin(), max = box.getMax();
		for (int i = 0; i < 8; i++) {
			if (matchesAt((i & 1) == 0 ? min.x : max.x, (i & 2) == 0 ? min.y : max.y, (i & 4) == 0 ? min.z : max.z,
					site)) {
				return true;
			}
		}
		return false;
	}

	/** Whether all of the box matches: each of its corners. */
	default boolean matchesAt(BoundingBox box, Project2 site) {
		if (box == null || !box.isValid()) {
			return false;
		}
		Sandbox.Point3 min = box.getMin(), max = box.getMax();
		for (int i = 0; i < 8; i++) {
			if (!matchesAt((i & 1) == 0 ? min.x : max.x, (i & 2) == 0 ? min.y : max.y, (i & 4) == 0 ? min.z : max.z,
					site)) {
				return false;
			}
		}
		return true;
	}
}
