package unnamed;

/** A file type known by its extension. */
public interface FileFilter2 {
	/** The extension with its leading dot. */
	String getExtension();
}
