package unnamed;

import java.util.List;

import Sandbox.Point3;
import Sandbox.Vector3;

/** Searches among points of a mesh or an image layer. */
public final class MeshVisitorHelper {
	private MeshVisitorHelper() {
	}

	/**
	 * The point nearest to the ray from the eye through the other point (all in world coordinates), in the
	 * project's coordinates.
	 *
	 * @param maxDistance how far from the ray a point may lie (null: any distance)
	 * @return that point, or null when there is none within reach
	 */
	public static Point3 nearest(List<Point3> points, Project2 project, Point3 eye, Point3 through, Double maxDistance) {
		if (points == null || points.isEmpty() || eye == null || through == null) {
			return null;
		}
		Vector3 direction = new Vector3(through.x - eye.x, through.y - eye.y, through.z - eye.z);
		double length = direction.length();
		if (length > 0.0) {
			direction.scale(1.0 / length);
		}
		Point3 best = null;
		double bestDistance = Double.POSITIVE_INFINITY;
		for (Point3 point : points) {
			Vector3 offset = new Vector3(point.x - eye.x, point.y - eye.y, point.z - eye.z);
			double along = length > 0.0 ? offset.dot(direction) : 0.0;
			double distance = Math.sqrt(Math.max(0.0, offset.lengthSquared() - along * along));
			if (distance < bestDistance && (maxDistance == null || distance <= maxDistance)) {
				bestDistance = distance;
				best = point;
			}
		}
		return best == null ? null : Project2.toLocal(best, project);
	}
}
