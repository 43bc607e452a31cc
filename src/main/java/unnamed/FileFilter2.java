package unnamed;

import java.io.FileFilter;

/** A file type that file listings filter on. */
public interface FileFilter2 extends FileFilter {
	/** The extension of the type, with its dot. */
	String getExtension();
}
