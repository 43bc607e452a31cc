package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/** Which files the program may open: those that exist and can be read. */
public final class FileAccess {
	private FileAccess() {
	}

	/** Whether the file or folder exists and can be read. */
	public static boolean isAllowed(Path path) {
		return path != null && Files.exists(path) && Files.isReadable(path);
	}
}
