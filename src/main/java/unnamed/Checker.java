package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The validation repository: the records submitted for validation, by file path, kept under a folder. */
public class Checker {
	private final Map<Path, FileEntry> records = new LinkedHashMap<>();
	private final Path folder;

	/** @param folder the repository's folder, or null for a repository held in memory only */
	public Checker(Path folder) {
		this.folder = folder;
	}

	/** Whether the repository holds a record for the entry's file. */
	public boolean accepts(FileEntry entry) {
		return entry != null && records.containsKey(entry.getFilePath());
	}

	/** Whether the repository can take submissions: held in memory, or its folder exists. */
	public boolean isReady() {
		return folder == null || Files.isDirectory(folder);
	}

	public void addRecord(FileEntry entry) {
		records.put(entry.getFilePath(), entry);
	}

	public void updateRecord(FileEntry entry) {
		records.put(entry.getFilePath(), entry);
	}

	public List<FileEntry> getRecords() {
		return new ArrayList<>(records.values());
	}
}
