package unnamed;

/** An octree node is in use by another thread and cannot be opened now. */
public class NodeAccessException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Checked exception, so callers opening a node must catch or declare it.
	 */
	public NodeAccessException(String message) {
		super(message);
	}
}
