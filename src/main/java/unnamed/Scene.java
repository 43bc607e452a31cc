package unnamed;

import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

/**
 * The open project's objects as the step panel (StepPanel) moves and turns them: the project's frame gives the axes a
 * step goes along or round, and a step moves or turns the edited object by a typed length or angle.
 */
public class Scene {
	private final Project2 project;

	/** How the next steps change the object (applyMode sets it). */
	private TransformMode mode = TransformMode.DEFAULT;

	public Scene(Project2 project) {
		this.project = project;
	}

	public Project2 getProject() {
		return project;
	}

	/** The project's frame: its origin and the axes steps go along or round. */
	public Bounds getBounds() {
		return Environment2.getBounds(project);
	}

	/** Begins steps of the object in the mode (moved or turned); the overlay's press plays no part in a step. */
	public void applyMode(Constraint object, TransformMode mode, MouseEvent2 press) {
		this.mode = mode;
	}

	/**
	 * Moves the object by the amount (a length) along the axis, or turns it by the amount (radians) round the axis
	 * through its origin, as applyMode set; a shape drawn through its world transform has that transform changed too.
	 * The project is saved with the change.
	 */
	public void applyOffset(Constraint object, Vector3 axis, double amount, Viewport viewport) {
		if (object == null || axis == null || axis.lengthSquared() == 0 || mode == TransformMode.DEFAULT)
			return;
		Vector3 direction = new Vector3(axis);
		direction.normalize();
		Sandbox.Matrix4 placed = object.getTransform(); // its placement: its origin, a shape's centre
		Point3 pivot = new Point3(placed.m03, placed.m13, placed.m23);
		if (object instanceof MapEntry) {
			Sandbox.Matrix4 world = ((MapEntry) object).getInstanceToGlobal();
			pivot = new Point3(world.m03, world.m13, world.m23);
		}
		Transform t = new Transform();
		t.setIdentity();
		if (mode == TransformMode.TRANSLATE) {
			t.setTranslation(new org.jogamp.vecmath.Vector3d(direction.x * amount, direction.y * amount, direction.z * amount));
		} else {
			Transform toPivot = new Transform();
			toPivot.setIdentity();
			toPivot.setTranslation(new org.jogamp.vecmath.Vector3d(pivot));
			t.set(new org.jogamp.vecmath.AxisAngle4d(direction, amount));
			t.mul(toPivot, t);
			toPivot.setTranslation(new org.jogamp.vecmath.Vector3d(-pivot.x, -pivot.y, -pivot.z));
			t.mul(toPivot);
		}
		object.transform(t);
		if (object instanceof MapEntry) {
			MapEntry entry = (MapEntry) object;
			Sandbox.Matrix4 world = new Sandbox.Matrix4(t);
			world.mul(entry.getInstanceToGlobal());
			entry.setWorldTransform(world);
		}
		if (project instanceof Campaign campaign) // the project keeps the step
			campaign.saveMyp();
	}

	/** Ends the steps of the object: with notify, the windows, their views and the camera are drawn again. */
	public static void commit(Constraint object, Constraint2 camera, boolean notify) {
		if (!notify)
			return;
		if (object != null)
			object.changed();
		MainWindow4.forEachWindow(window -> window.forEachView(BaseView::refresh, false));
		if (camera != null)
			camera.refresh();
	}
}
