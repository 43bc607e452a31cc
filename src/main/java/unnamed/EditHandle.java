package unnamed;

/** A point of a shape that the user can grab in a view to edit the shape. */
public interface EditHandle {

	/** Where the handle is drawn, in world coordinates. */
	Sandbox.Point3 getPosition();
}
