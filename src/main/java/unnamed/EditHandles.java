package unnamed;

/** Shared values for the edit handles of shapes. */
public final class EditHandles {
	/** No handles: the shape is edited through its own points only. */
	public static final EditHandle[] NONE = new EditHandle[0];

	private EditHandles() {
	}
}
