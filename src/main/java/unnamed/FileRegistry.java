package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/** The input files of an index with their numbers, written to the index folder as "number TAB path" lines. */
public class FileRegistry {
	public static final String FILE_NAME = "files.txt";

	private final IndexConfig config;
	private final boolean readOnly;
	private final Map<String, Integer> ids = new LinkedHashMap<>();

	public FileRegistry(IndexConfig config, boolean readOnly) {
		this.config = config;
		this.readOnly = readOnly;
	}

	/** Gives the path the next number if it has none. */
	public synchronized void register(String path) {
		if (!readOnly)
			ids.putIfAbsent(path, ids.size());
	}

	/** @return the number of the path, -1 when it was not registered */
	public synchronized int getId(String path) {
		return ids.getOrDefault(path, -1);
	}

	public String getName() {
		return FILE_NAME;
	}

	/** Writes the list into the folder. */
	public synchronized void write(Path dir) throws IOException {
		Files.createDirectories(dir);
		try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(dir.resolve(FILE_NAME)))) {
			for (Map.Entry<String, Integer> entry : ids.entrySet())
				out.println(entry.getValue() + "\t" + entry.getKey());
		}
	}

	public IndexConfig getConfig() {
		return config;
	}
}
