package unnamed;

/** A further rule on the ways an object may be changed in the 3D view (Constraint.isAllowed). */
public interface TransformFilter {
	/** Whether the object may be changed in that way. */
	boolean allows(Constraint object, TransformMode mode);
}
