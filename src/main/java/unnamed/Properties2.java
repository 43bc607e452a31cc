package unnamed;

/** The map-related properties of an object on the property sheet. */
public enum Properties2 implements PropertyKey {
	/** Whether the object is drawn transparent. */
	TRANPARENCY,
	/** Whether the flags of a folder pass to what it holds. */
	PROPAGATE,
	/** Whether a folder is listed as an assembly (the property panel clears it when it shows the folder). */
	LIST_ASSEMBLY
}
