package unnamed;

/** What a group export (Exporter) gives back: the new group's document, and the older group of that name it replaces (or null). */
public class ExportResult {
	public final Document2 document;
	public final Body replacedSketch;

	public ExportResult(Document2 document, Body replacedSketch) {
		this.document = document;
		this.replacedSketch = replacedSketch;
	}
}
