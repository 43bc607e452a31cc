package unnamed;

/** What changed in a document. */
public enum ChangeType {
	GROUP_MODIFIED_LIGHT,
	GROUP_MODIFIED
}
