package unnamed;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Checks a file's content before it is imported. */
public final class ContentChecker {
	private ContentChecker() {
	}

	/** Whether the file can be read and holds something; an IOException when it cannot be looked at. */
	public static boolean isImportable(String path) throws IOException {
		Path file = Paths.get(path);
		if (!Files.isRegularFile(file) || !Files.isReadable(file))
			return false;
		return Files.size(file) > 0;
	}
}
