package unnamed;

import java.io.File;

/** A kind of file, told by its name. */
public interface FileFilter2 {
	boolean accept(File file);
}
