package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * A step of the camera of a view, in the camera's own frame: sideways, up and down, forward and back.
 * The direction of view stays as it is.
 */
public enum MoveAction {
	MOVE_LEFT(-1, 0, 0),
	MOVE_RIGHT(1, 0, 0),
	MOVE_UP(0, 1, 0),
	MOVE_DOWN(0, -1, 0),
	MOVE_FORWARD(0, 0, 1),
	MOVE_BACKWARD(0, 0, -1);

	/** The length of one step, in model units (metres). */
	public static final double STEP = 1.0;

	private final int right;
	private final int up;
	private final int forward;

	MoveAction(int right, int up, int forward) {
		this.right = right;
		this.up = up;
		this.forward = forward;
	}

	/** Moves the camera of the view one step this way. */
	public void perform(BaseView view) {
		Constraint2 canvas = view.getCanvas();
		Vector3 upVector = new Vector3();
		Point3 eye = new Point3();
		Vector3 look = new Vector3();
		canvas.getCameraFrame(look, eye, upVector, null);
		if (look.length() == 0 || upVector.length() == 0) {
			return;
		}
		look.normalize();
		upVector.normalize();
		Vector3 side = new Vector3();
		side.cross(look, upVector);
		Vector3 delta = new Vector3();
		delta.scaleAdd(right * STEP, side, delta);
		delta.scaleAdd(up * STEP, upVector, delta);
		delta.scaleAdd(forward * STEP, look, delta);
		Point3 newEye = new Point3(eye.x + delta.x, eye.y + delta.y, eye.z + delta.z);
		Point3 target = new Point3(newEye.x + look.x, newEye.y + look.y, newEye.z + look.z);
		canvas.lookAt(newEye, upVector, target, null, true, true);
	}
}
