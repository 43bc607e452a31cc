package unnamed;

import java.nio.file.Path;

/** Path helpers. */
public final class DebugFlags2 {
	private DebugFlags2() {
	}

	/** The path as a class-path resource name: its parts joined by "/" whatever the system's separator. */
	public static String toResourcePath(Path path) {
		return path.toString().replace(path.getFileSystem().getSeparator(), "/");
	}
}
