package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Copies a file to another place, replacing what is there (SaveFileChooserAction). */
public final class FileCopier {
	private FileCopier() {
	}

	/** Copies source to target; false (and a log line) when there is no source or it cannot be copied. */
	public static boolean copy(File source, File target) {
		if (source == null || target == null || !source.isFile()) {
			Log.Logger2.warn("nothing to copy: " + source);
			return false;
		}
		try {
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}
}
