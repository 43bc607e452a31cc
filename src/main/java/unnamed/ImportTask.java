package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

/**
 * An import the user starts on a file: its settings (the file and the text of its log) as task properties,
 * its run and the summary it leaves in its log. Listeners hear of each changed property with its old value.
 */
public abstract class ImportTask {
	private Path filePath;
	/** the text of the task's log (what its summary says) */
	protected String fileName;
	private volatile boolean cancelled;
	private final List<BiConsumer<PropertyKey, Object>> listeners = new CopyOnWriteArrayList<>();

	public Path getFilePath() {
		return filePath;
	}

	public void setFilePath(Path filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public boolean setFileName(String fileName) {
		this.fileName = fileName;
		return true;
	}

	/** Whether the file is set and can be read. */
	public boolean hasValidFile() {
		return filePath != null && Files.isRegularFile(filePath) && Files.isReadable(filePath);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}

	/** Runs the import, then writes its summary; false when it failed. */
	public boolean run() {
		cancelled = false;
		boolean done = !hasValidFile() ? false : runTask();
		showSummary();
		return done;
	}

	public void addChangeListener(BiConsumer<PropertyKey, Object> listener) {
		listeners.add(listener);
	}

	/** Tells the listeners that the property changed from the old value. */
	protected void fireChanged(PropertyKey key, Object oldValue) {
		for (BiConsumer<PropertyKey, Object> listener : listeners) {
			listener.accept(key, oldValue);
		}
	}

	protected abstract boolean runTask();

	/** Writes what the run did (or why it did not run) into the log. */
	protected abstract void showSummary();

	/** The settings the task's panel shows. */
	public abstract Stream<PropertyKey> getTasks();

	public abstract String getDescription();

	protected abstract String getTitle();

	protected abstract String getHelpText();
}
