package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Writes the bodies of one key to their table file: key.csv in the folder, a line of column titles then a line per body. */
public final class EntryWriter {
	private EntryWriter() {
	}

	/** @return whether the file was written; the failure goes to the reporter */
	public static boolean writeEntry(Path folder, String key, List<Body> bodies, ProgressReporter reporter) {
		if (bodies.isEmpty())
			return true;
		Path file = folder.resolve(key + ".csv");
		try (BufferedWriter out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
			out.write(String.join("\t", bodies.get(0).getColumnTitles()));
			out.write("\n");
			for (Body body : bodies)
				body.writeTo(out);
			return true;
		} catch (IOException e) {
			reporter.logError(file + ": " + Log.stackTrace(e));
			return false;
		}
	}
}
