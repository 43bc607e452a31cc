package unnamed;

import java.io.File;

/** The writing side of a file format, that a {@link FileImporter} may take as its source (acceptsSource). */
public interface FileExporter {
	/** Writes the content into the file; true when it was written. */
	boolean exportFile(File f);

	/** Whether this exporter writes files of the given type. */
	boolean supportsType(FileFilter2 type);
}
