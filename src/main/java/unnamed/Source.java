package unnamed;

import java.io.File;

/** A kind of file that data is imported from. */
public interface Source {
	/** The name the kind is shown with. */
	String getName();

	/** Whether the file is of this kind. */
	boolean accepts(File file);
}
