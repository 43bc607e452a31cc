package unnamed;

/** What a binding of a shape (Binding2) reports: the step of the shape's processing that ended. */
public enum BindingHandler {
	DETECTION_FINISHED
}
