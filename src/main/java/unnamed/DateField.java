package unnamed;

/** The dated fields of a document. */
public enum DateField {
	MODIFIED, VERSION, SYNCED
}
