package unnamed;

/** The axes of the 3D view the user works in: turns vectors between the view's axes and the scene's. */
public class SceneView {
	/**
	 * @param v a vector
	 * @param toScene true: v is given in the view's axes (x right, y up, z toward the eye) and is turned into the
	 *                scene's axes; false: the other way
	 * @return the turned vector (v itself is left as it is); v as it is when no 3D view is open
	 */
	public Sandbox.Vector3 convert(Sandbox.Vector3 v, boolean toScene) {
		Sandbox.Vector3 result = new Sandbox.Vector3(v);
		BaseView view = BaseView.getActiveView();
		Constraint2 camera = view == null ? null : view.getCamera();
		if (camera == null)
			return result;
		org.jogamp.vecmath.Matrix3d axes = new org.jogamp.vecmath.Matrix3d();
		camera.getViewTransform().getRotationScale(axes);
		axes.normalize();
		if (!toScene)
			axes.transpose();
		axes.transform(result);
		return result;
	}
}
