package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Text files read whole. */
public final class TextFiles {
	private TextFiles() {
	}

	/** @return the text of the file, or an empty text when it cannot be read */
	public static String read(Path file) {
		try {
			return Files.readString(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return "";
		}
	}
}
