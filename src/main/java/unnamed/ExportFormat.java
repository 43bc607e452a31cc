package unnamed;

/** The forms the index description is written in: key=value lines, or XML. */
public enum ExportFormat {
	FLAT,
	XML
}
