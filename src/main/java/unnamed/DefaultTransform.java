package unnamed;

import Sandbox.Transform;
import Sandbox.Vector3;

/** The transforms the model is placed with by default. */
public final class DefaultTransform {
	/** The base placement of the model: none (the identity). */
	public static final Transform BASE = identity();

	private DefaultTransform() {
	}

	/**
	 * The move of an object at the coordinate (ImportExportDialog), as SceneObject.apply takes it: by the offset when
	 * relative, else to the absolute position; scaled per axis. The coordinate systems are the same frame of the
	 * campaign here (the list holds the project's own one), so no change of system is added.
	 */
	public static Transform create(boolean relative, Sandbox.Point3 coordinate, Vector3 offset, Vector3 position,
			Vector3 scale, Campaign campaign, ListItem to, ListItem from) {
		Transform transform = new Transform();
		transform.setIdentity();
		transform.m00 = scale.x;
		transform.m11 = scale.y;
		transform.m22 = scale.z;
		Sandbox.Point3 start = coordinate == null ? new Sandbox.Point3() : coordinate;
		transform.m03 = relative ? offset.x : position.x - start.x;
		transform.m13 = relative ? offset.y : position.y - start.y;
		transform.m23 = relative ? offset.z : position.z - start.z;
		return transform;
	}

	/** The scene vector (Y up) of a point typed in the view's axes (X east, Y north, Z up). */
	public static Vector3 fromView(double x, double y, double z) {
		return new Vector3(x, z, -y);
	}

	/** The view's axes (X east, Y north, Z up) of a scene point (Y up): the inverse of fromView. */
	public static Vector3 toView(double x, double y, double z) {
		return new Vector3(x, -z, y);
	}

	/** The transform given in the view's axes (X east, Y north, Z up) as it acts in the scene's axes (Y up). */
	public static Transform convert(Transform transform) {
		Transform axes = new Transform();
		axes.setIdentity();
		axes.m11 = 0;
		axes.m12 = 1;
		axes.m21 = -1;
		axes.m22 = 0;
		Transform result = new Transform(axes);
		result.mul(transform);
		axes.transpose();
		result.mul(axes);
		return result;
	}

	/** The plane point (x, z) of a scene point, as (x, y, 1) for a 3 by 3 plane transform. */
	public static Sandbox.Point3 toLocal(Sandbox.Point3 p) {
		return new Sandbox.Point3(p.x, p.z, 1.0);
	}

	/** The scene point (on the ground, y = 0) of a plane point (x, y, 1): the inverse of toLocal. */
	public static Sandbox.Point3 toWorld(Sandbox.Point3 p) {
		return new Sandbox.Point3(p.x, 0.0, p.y);
	}

	/** The point placed by the base placement (a copy). */
	public static Sandbox.Point32 adjust(Sandbox.Point32 p) {
		Sandbox.Point32 result = new Sandbox.Point32(p);
		BASE.transform(result);
		return result;
	}

	/**
	 * A transform made from the given one (a copy): a scan's placement from the turn of its heading about the project's
	 * up axis (ScanImportDialog), in the project's axes as the scan's position is.
	 */
	public static Transform from(Transform transform) {
		return new Transform(transform);
	}

	private static Transform identity() {
		Transform t = new Transform();
		t.setIdentity();
		return t;
	}

	/** The point moved by the transform (a copy of it when there is none). */
	public static Sandbox.Point3 transformPoint(Sandbox.Point3 p, Transform transform) {
		Sandbox.Point3 result = new Sandbox.Point3(p);
		if (transform != null)
			transform.transform(result);
		return result;
	}

	/** The matrix as text: its 16 values separated by spaces, row by row or else column by column; the last row (0 0 0 1) left out unless withLastRow. */
	public static String formatMatrix(Sandbox.Matrix4 m, boolean byRows, boolean withLastRow) {
		StringBuilder text = new StringBuilder();
		int rows = withLastRow ? 4 : 3;
		for (int a = 0; a < (byRows ? rows : 4); a++)
			for (int b = 0; b < (byRows ? 4 : rows); b++) {
				if (text.length() > 0)
					text.append(' ');
				text.append(String.format(java.util.Locale.US, "%.6f", byRows ? m.getElement(a, b) : m.getElement(b, a)));
			}
		return text.toString();
	}
}
