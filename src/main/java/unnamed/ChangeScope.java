package unnamed;

/** Whom a change of a document is told to. */
public enum ChangeScope {
	locally, globally
}
