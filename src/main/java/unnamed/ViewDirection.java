package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * The fixed directions a view can be looked from (front, right, top …), in the 3D view's world where Y
 * is up: each holds the direction the camera looks along and the camera's up vector.
 */
public enum ViewDirection {
	FRONT(0, 0, -1, 0, 1, 0),
	RIGHT(-1, 0, 0, 0, 1, 0),
	BACK(0, 0, 1, 0, 1, 0),
	LEFT(1, 0, 0, 0, 1, 0),
	UP(0, -1, 0, 0, 0, -1),
	DOWN(0, 1, 0, 0, 0, 1),
	LEFT_45(1, 0, -1, 0, 1, 0),
	RIGHT_45(-1, 0, -1, 0, 1, 0);

	private final double[] look;
	private final double[] up;

	ViewDirection(double lx, double ly, double lz, double ux, double uy, double uz) {
		look = new double[] { lx, ly, lz };
		up = new double[] { ux, uy, uz };
	}

	/** The unit direction the camera looks along. */
	public Vector3 getDirection() {
		Vector3 v = new Vector3(look[0], look[1], look[2]);
		v.normalize();
		return v;
	}

	/** The camera's up vector when looking this way. */
	public Vector3 getUp() {
		return new Vector3(up[0], up[1], up[2]);
	}

	/**
	 * Turns the view's camera round the vertical axis through the point it looks at (the point at the view
	 * distance in front of it) by the angle, in radians; the camera keeps looking at that point.
	 */
	public static void turn(BaseView view, double angle) {
		Constraint2 canvas = view.getCanvas();
		Point3 eye = new Point3();
		Vector3 look = new Vector3();
		canvas.getCameraFrame(look, eye, null, null);
		if (look.length() == 0) {
			return;
		}
		look.normalize();
		double distance = canvas.getViewDistance();
		Point3 target = new Point3(eye.x + look.x * distance, eye.y + look.y * distance, eye.z + look.z * distance);
		double dx = eye.x - target.x;
		double dz = eye.z - target.z;
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		Point3 newEye = new Point3(target.x + dx * cos + dz * sin, eye.y, target.z - dx * sin + dz * cos);
		canvas.lookAt(newEye, null, target, null, true, true);
	}

	/**
	 * Turns the view's camera to look this way at the point it looks at now (the point at the view
	 * distance in front of the camera), keeping that distance.
	 */
	public void applyTo(BaseView view) {
		Constraint2 canvas = view.getCanvas();
		Vector3 currentUp = new Vector3();
		Point3 eye = new Point3();
		Vector3 currentLook = new Vector3();
		canvas.getCameraFrame(currentLook, eye, currentUp, null);
		double distance = canvas.getViewDistance();
		if (currentLook.length() > 0) {
			currentLook.normalize();
		}
		Point3 target = new Point3(eye.x + currentLook.x * distance, eye.y + currentLook.y * distance,
				eye.z + currentLook.z * distance);
		Vector3 dir = getDirection();
		Point3 newEye = new Point3(target.x - dir.x * distance, target.y - dir.y * distance,
				target.z - dir.z * distance);
		canvas.lookAt(newEye, getUp(), target, null, true, true);
	}
}
