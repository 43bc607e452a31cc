package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** File helpers, and a holder that steers flow only: {@link #isEnabled()} is true in the plain program. */
public final class FeatureFlags2 {
	/** The folder a project is looked for in when none is named: the one the program was started in. */
	public static final Path DEFAULT_PATH = Path.of(System.getProperty("user.dir"));

	private FeatureFlags2() {
	}

	/** The text up to the last separator (the whole text when it has none). */
	public static String strip(String text, String separator) {
		int end = text.lastIndexOf(separator);
		return end < 0 ? text : text.substring(0, end);
	}

	public static boolean isEnabled() {
		return true;
	}

	/** Makes the folders that the file is to be written in. */
	public static void prepare(Path file) {
		Path folder = file.toAbsolutePath().getParent();
		try {
			Files.createDirectories(folder);
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	/** The path as a text of at most max characters: the start and the end, joined by "...". */
	public static String abbreviate(Path path, int max) {
		String text = String.valueOf(path);
		if (text.length() <= max || max < 5) {
			return text;
		}
		int head = (max - 3) / 2;
		return text.substring(0, head) + "..." + text.substring(text.length() - (max - 3 - head));
	}

	/** Whether files can be written in the folder. */
	public static boolean isUsable(File folder) {
		return folder.isDirectory() && folder.canWrite();
	}
}
