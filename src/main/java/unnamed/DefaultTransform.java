package unnamed;

import Sandbox.Transform;
import Sandbox.Vector3;

/** The transforms the model is placed with by default. */
public final class DefaultTransform {
	/** The base placement of the model: none (the identity). */
	public static final Transform BASE = identity();

	private DefaultTransform() {
	}

	/** The scene vector (Y up) of a point typed in the view's axes (X east, Y north, Z up). */
	public static Vector3 fromView(double x, double y, double z) {
		return new Vector3(x, z, -y);
	}

	/** The view's axes (X east, Y north, Z up) of a scene point (Y up): the inverse of fromView. */
	public static Vector3 toView(double x, double y, double z) {
		return new Vector3(x, -z, y);
	}

	private static Transform identity() {
		Transform t = new Transform();
		t.setIdentity();
		return t;
	}
}
