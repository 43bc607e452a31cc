package unnamed;

import org.jogamp.vecmath.Tuple3d;

import Sandbox.Point3;
import Sandbox.Transform;

/** Helpers on points. */
public final class PointUtil {
	private PointUtil() {
	}

	/** @return the point moved by the transform (a copy; no transform gives the point as is) */
	public static Point3 applyTransform(Tuple3d point, Transform transform) {
		Point3 p = new Point3(point);
		if (transform != null)
			transform.transform(p);
		return p;
	}
}
