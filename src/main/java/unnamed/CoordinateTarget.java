package unnamed;

/**
 * An object of the scene that a motion moves (ViewerDialog): its name, its body, and its coordinate system (the
 * store whose matrix FormHelper.resolveSelection reads), to which a transform is applied.
 */
public interface CoordinateTarget extends SceneObject {
	String getDisplayName();

	Body getBody();

	ConfigStore getCoordinateSystem();

	/** Places the object by the transform, from the coordinate system; ViewerDialog passes its flags (the third: useBrz). */
	void applyTransform(Sandbox.Transform transform, ConfigStore system, boolean first, boolean second, boolean third,
			boolean fourth);
}
