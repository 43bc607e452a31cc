package unnamed;

import java.io.File;

/** The loader of a series of files whose reading failed (FileLoadException keeps it): it names what it reads. */
public interface LoadContext {
	/** The files the loader reads, in order (the exception's index points into them). */
	java.util.List<File> getFiles();
}
