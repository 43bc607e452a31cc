package unnamed;

/** What a drag on the selected object does in the 3D view: nothing special, move it or turn it. */
public enum TransformMode {
	/**
	 * The mode tests restore for a start, when no object is moved.
	 */
	DEFAULT,
	TRANSLATE,
	ROTATE
}
