package unnamed;

/** Makes the builders of sessions' models. */
public final class FileService {
	private FileService() {
	}

	/** @return the builder of the session's model, keyed by the session's id */
	public static ElementBuilder createBuilder(Session7 session) {
		return new ElementBuilder(session.getId().toString());
	}

	/** the cached files known to the program, by absolute path */
	private static final java.util.Map<java.nio.file.Path, FileEntry> entries = new java.util.concurrent.ConcurrentHashMap<>();

	/** What imports a cached file into its folder (set by the program's importer); without one a sync only reads the file again. */
	public static java.util.function.Predicate<FileEntry> importer;

	public static void register(FileEntry entry) {
		entries.put(entry.getFilePath(), entry);
	}

	/** The cached file imported with those options, or null. */
	public static FileEntry findFor(ImportOptions options) {
		for (FileEntry entry : entries.values())
			if (entry.getImportOptions() == options)
				return entry;
		return null;
	}

	/** The file's entry as it stands on the disk now (the known one read again, or a new one); null if it is gone. */
	public static FileEntry findByPath(java.nio.file.Path path) {
		java.nio.file.Path key = path.toAbsolutePath().normalize();
		if (!java.nio.file.Files.isRegularFile(key))
			return null;
		FileEntry known = entries.get(key);
		FileEntry found = new FileEntry(key);
		if (known != null) {
			found.setTaskState(known.getTaskState());
			found.setImportOptions(known.getImportOptions());
			found.setSource(known.getSource());
		}
		return found;
	}

	/** The entry registered for the file, or null. */
	public static FileEntry findEntry(java.nio.file.Path path) {
		return entries.get(path.toAbsolutePath().normalize());
	}

	/** Forgets what was imported from the file; with clear, the objects imported into its folder are taken out too. */
	public static void deleteFiles(FileEntry entry, String path, boolean clear) {
		entries.remove(java.nio.file.Paths.get(path).toAbsolutePath().normalize());
		Folder folder = entry.getSource();
		if (clear && folder != null)
			for (Constraint item : new java.util.ArrayList<>(folder.getItems()))
				folder.remove(item);
	}

	/** The import of the cached file: read again, imported by the program's importer, registered. */
	public static java.util.concurrent.Callable<Boolean> taskFor(FileEntry entry) {
		return () -> {
			entry.refresh();
			boolean ok = importer == null || importer.test(entry);
			if (ok) {
				entry.setRemote(true);
				entry.setStatus(FileStatus.UP_TO_DATE);
				register(entry);
			} else {
				entry.setStatus(FileStatus.ERROR);
			}
			return ok;
		};
	}

	/** Runs the task in the background; its result, false when it failed. */
	public static java.util.concurrent.CompletableFuture<Boolean> run(java.util.concurrent.Callable<Boolean> task,
			FileEntry entry, MainWindow4 context) {
		return java.util.concurrent.CompletableFuture.supplyAsync(() -> {
			try {
				return Boolean.TRUE.equals(task.call());
			} catch (Exception e) {
				Log.Logger2.error(entry.getPathString() + ": " + Log.stackTrace(e));
				return false;
			}
		});
	}
}
