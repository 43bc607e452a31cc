package unnamed;

import java.nio.file.Path;

/** Path helpers, and a holder that steers flow only: {@link #isEnabled()} is false in the plain program. */
public final class DebugFlags2 {
	/** Holder that steers flow only: no path in the plain program. */
	public static Path path;

	private DebugFlags2() {
	}

	public static boolean isEnabled() {
		return false;
	}

	/** The path as a class-path resource name: its parts joined by "/" whatever the system's separator. */
	public static String toResourcePath(Path path) {
		return path.toString().replace(path.getFileSystem().getSeparator(), "/");
	}
}
