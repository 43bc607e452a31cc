package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** The program's file store: the validation mode, the validation repository and the queue of files to submit. */
public class Storage {
	private final Deque<FileEntry> queue = new ArrayDeque<>();
	private Checker checker = new Checker(null);
	private ValidationMode validationMode = ValidationMode.DEFAULT;

	public Checker getChecker() {
		return checker;
	}

	public void setChecker(Checker checker) {
		this.checker = checker;
	}

	public ValidationMode getValidationMode() {
		return validationMode;
	}

	public void setValidationMode(ValidationMode mode) {
		this.validationMode = mode;
	}

	/** Queues a file for submission to the validation repository, once. */
	public synchronized void enqueue(FileEntry entry) {
		if (!queue.contains(entry))
			queue.add(entry);
	}

	/** Hands the queued files to the repository and empties the queue; returns what was submitted. */
	public synchronized List<FileEntry> submitQueued() {
		List<FileEntry> done = new ArrayList<>();
		while (!queue.isEmpty() && checker.isReady()) {
			FileEntry entry = queue.poll();
			checker.addRecord(entry);
			done.add(entry);
		}
		return done;
	}

	public synchronized List<FileEntry> getQueue() {
		return new ArrayList<>(queue);
	}

	/** The key the log folder is kept under. */
	public static final String DEFAULT_KEY = "log";

	private final java.util.Map<String, java.io.File> folders = new java.util.HashMap<>();

	/** Keeps the folder under the key. */
	public synchronized void store(String key, java.io.File folder) {
		folders.put(key, folder);
	}

	/** The log folder kept, or null. */
	public synchronized java.io.File getLocation() {
		return folders.get(DEFAULT_KEY);
	}
}
