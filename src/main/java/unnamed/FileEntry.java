/*
 * Keeps one file's record: a path made absolute and normalized once, disk facts (modified time,
 * size in bytes, MD5 checksum) that refresh reads and mergeFrom copies from another entry, and
 * editable record fields. The constructor calls refresh before it settles originDate, so a
 * readable file takes its modification time as origin date and any other path keeps the
 * construction time. toReportLine writes nine columns that parse splits on the tab separator back
 * into a fresh entry. Equality and hash depend on the path alone.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * A cached import file of the project: its path, its status against the disk (NEW, OUTDATED, DELETED...),
 * its place in the validation process and the record data kept with it (name, notes, dates, versions).
 * Two entries are the same when they name the same file.
 */
public class FileEntry {
	/** the field separator of {@link #toReportLine(String)} as {@link #parse(String)} reads it */
	public static final String SEPARATOR = "\t";

	/**
	 * The identity of the entry for equals and hashCode, so it is final and fixed at construction.
	 */
	private final Path filePath;
	/**
	 * A new random UUID for every entry unless parse overwrites it, so two equal entries for the
	 * same file can carry different keys.
	 */
	private String key = UUID.randomUUID().toString();
	private String name;
	private String description = "";
	private String notes = "";
	private String checksum = "";
	private String revision = "";
	private String origin = "";
	/**
	 * The current user's name from the system property, or empty when it is not set.
	 */
	private String originUser = System.getProperty("user.name", "");
	private String importedId = "";
	private String target = "";
	private String creatorVersion = "";
	private String editorVersion = "";
	private Object workspaceId;
	private FileStatus status = FileStatus.UNDEFINED;
	private FileStatus initialState = FileStatus.UNDEFINED;
	private TaskState taskState;
	private Date createdDate;
	private Date modifiedDate;
	private Date savedDate;
	/**
	 * The construction time, which the constructor keeps only when refresh found no modification
	 * time.
	 */
	private Date originDate = new Date();
	private long charge;
	private boolean synced, seen, hidden, ignored, excluded, pinned, remote, filtered, refresh;
	private ImportOptions importOptions;
	private Folder source;
	private Folder owner;
	private Category2 subscription;
	private Project2 project;
	private PropertyMap properties;
	private ModelInfo modelInfo;
	/**
	 * Kept non-null by both map setters, which swap a null argument for a new empty map.
	 */
	private Map<String, String> metadata = new HashMap<>();
	private Map<String, String> initialMetadata = new HashMap<>();

	public FileEntry(Path filePath) {
		// Normalizing here makes equal paths compare equal, e.g. "data/../scan.e57" and "scan.e57"
		// resolve to the same absolute path.
		this.filePath = filePath.toAbsolutePath().normalize();
		this.name = baseName(this.filePath);
		this.project = Project2.getCurrent();
		// Must run before the next line, which reads the modifiedDate it sets.
		refresh();
		this.originDate = modifiedDate != null ? modifiedDate : originDate;
	}

	/**
	 * Drops the last extension only: "scan.e57" gives "scan", "a.b.c" gives "a.b", and ".hidden"
	 * stays whole because its dot is at index 0; a root path with no file name gives the whole
	 * path text.
	 */
	private static String baseName(Path path) {
		String file = path.getFileName() == null ? path.toString() : path.getFileName().toString();
		int dot = file.lastIndexOf('.');
		return dot > 0 ? file.substring(0, dot) : file;
	}

	/** Reads the file's date, size and checksum again from the disk. */
	public void refresh() {
		// Directories and missing files leave the disk fields as they are: null date, size 0 and
		// empty checksum on a new entry.
		if (!Files.isRegularFile(filePath))
			return;
		// The three reads run in order, so an IOException in the checksum leaves the new date and
		// size set beside the old checksum.
		try {
			modifiedDate = new Date(Files.getLastModifiedTime(filePath).toMillis());
			charge = Files.size(filePath);
			checksum = checksumOf(filePath);
		} catch (IOException e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
	}

	/**
	 * Streams the file in 8 KB chunks through MD5 and returns 32 lowercase hex digits.
	 */
	static String checksumOf(Path file) throws IOException {
		try (InputStream in = Files.newInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			// Stops at end of stream, when read returns -1.
			for (int n; (n = in.read(buffer)) > 0;)
				digest.update(buffer, 0, n);
			StringBuilder text = new StringBuilder();
			for (byte b : digest.digest())
				text.append(String.format("%02x", b));
			return text.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is an algorithm every Java platform must supply, so this is not expected to
			// happen.
			throw new IllegalStateException(e);
		}
	}

	/** Takes the disk side of another entry for the same file: dates, size, checksum, task state. */
	public void mergeFrom(FileEntry other) {
		// Date, size, checksum and task state are copied even when the other entry's values are
		// null; import options and source only when present.
		modifiedDate = other.modifiedDate;
		charge = other.charge;
		checksum = other.checksum;
		taskState = other.taskState;
		if (other.importOptions != null)
			importOptions = other.importOptions;
		if (other.source != null)
			source = other.source;
	}

	/** One line of the report and entry list: path, status, task state, ignored, name, modified time, key, revision and notes (URL-encoded). */
	public String toReportLine(String delim) {
		// Columns 0 to 8 in the order parse reads them; revision and notes are URL-encoded so a
		// tab or line break inside them cannot split the line, e.g. "a b\tc" becomes "a+b%09c".
		return String.join(delim, filePath.toString(), status.name(), taskState == null ? "" : taskState.name(),
				Boolean.toString(ignored), name, modifiedDate == null ? "" : Long.toString(modifiedDate.getTime()), key,
				URLEncoder.encode(revision, StandardCharsets.UTF_8), URLEncoder.encode(notes, StandardCharsets.UTF_8));
	}

	/** Reads a line written by {@link #toReportLine(String)} with the tab separator; null if it is not one. */
	public static FileEntry parse(String line) {
		if (line == null)
			return null;
		// The limit of -1 keeps trailing empty fields, so a line whose notes are empty still
		// yields nine parts.
		String[] parts = line.split(SEPARATOR, -1);
		// Seven columns, up to the key, are the fewest accepted; fewer, or an empty path, give
		// null.
		if (parts.length < 7 || parts[0].isEmpty())
			return null;
		try {
			// The constructor reads the disk again, so size and checksum come from the current
			// file while the modified time below comes from the line.
			FileEntry entry = new FileEntry(Paths.get(parts[0]));
			// An unknown status or task name, a non-numeric time or a bad path throws a
			// RuntimeException, which the catch below turns into null.
			entry.status = FileStatus.valueOf(parts[1]);
			entry.taskState = parts[2].isEmpty() ? null : TaskState.valueOf(parts[2]);
			entry.ignored = Boolean.parseBoolean(parts[3]);
			entry.name = parts[4];
			entry.modifiedDate = parts[5].isEmpty() ? null : new Date(Long.parseLong(parts[5]));
			entry.key = parts[6];
			// Revision and notes are read only when both columns exist; an eight-column line
			// leaves them empty.
			if (parts.length > 8) {
				entry.revision = URLDecoder.decode(parts[7], StandardCharsets.UTF_8);
				entry.notes = URLDecoder.decode(parts[8], StandardCharsets.UTF_8);
			}
			// Every parsed entry counts as previously imported.
			entry.remote = true;
			return entry;
		} catch (RuntimeException e) {
			Log.Logger2.debug("not an entry line: " + line);
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		// Compares paths only, so status, key and all record data are ignored.
		return o instanceof FileEntry && ((FileEntry) o).filePath.equals(filePath);
	}

	@Override
	public int hashCode() {
		return filePath.hashCode();
	}

	@Override
	public String toString() {
		return filePath + " " + status;
	}

	public Path getFilePath() { return filePath; }
	public String getPathString() { return filePath.toString(); }
	public String getPath() { return filePath.toString(); }
	public String getFileName() { return filePath.getFileName() == null ? "" : filePath.getFileName().toString(); }
	public String getId() { return key; }
	public String getKey() { return key; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }
	public String getChecksum() { return checksum; }
	public String getRevision() { return revision; }
	public void setRevision(String revision) { this.revision = revision; }
	public String getOrigin() { return origin; }
	public void setOrigin(String origin) { this.origin = origin; }
	public String getOriginUser() { return originUser; }
	public Date getOriginDate() { return originDate; }
	public String getImportedId() { return importedId; }
	public void setImportedId(String importedId) { this.importedId = importedId; }
	public String getTarget() { return target; }
	public void setTarget(String target) { this.target = target; }
	public String getCreatorVersion() { return creatorVersion; }
	public void setCreatorVersion(String version) { this.creatorVersion = version; }
	public String getEditorVersion() { return editorVersion; }
	public void setEditorVersion(String version) { this.editorVersion = version; }
	public Object getWorkspaceId() { return workspaceId; }
	public void setWorkspaceId(Object workspaceId) { this.workspaceId = workspaceId; }
	public FileStatus getStatus() { return status; }
	public void setStatus(FileStatus status) { this.status = status; }
	public FileStatus getInitialState() { return initialState; }
	public TaskState getTaskState() { return taskState; }
	public void setTaskState(TaskState taskState) { this.taskState = taskState; }
	/** the record's place in the validation process, as the state column shows it */
	public TaskState getState() { return taskState; }
	public Date getCreatedDate() { return createdDate; }
	public void setCreatedDate(Date date) { this.createdDate = date; }
	public Date getModifiedDate() { return modifiedDate; }
	public void setModifiedDate(Date date) { this.modifiedDate = date; }
	public Date getDate() { return modifiedDate; }
	public Date getSavedDate() { return savedDate; }
	public void setSavedDate(Date date) { this.savedDate = date; }
	public long getCharge() { return charge; }
	public boolean isSynced() { return synced; }
	public void setSynced(boolean synced) { this.synced = synced; }
	public boolean isSeen() { return seen; }
	public void setSeen(boolean seen) { this.seen = seen; }
	/** whether the file was found on the last scan of the cache or still stands on the disk */
	public boolean isExisting() { return seen || Files.exists(filePath); }
	public boolean isHidden() { return hidden; }
	public void setHidden(boolean hidden) { this.hidden = hidden; }
	public boolean isIgnored() { return ignored; }
	public void setIgnored(boolean ignored) { this.ignored = ignored; }
	public boolean isExcluded() { return excluded; }
	public void setExcluded(boolean excluded) { this.excluded = excluded; }
	/** an entry can join the table unless it is excluded */
	public boolean isAddable() { return !excluded; }
	public boolean isPinned() { return pinned; }
	public void setPinned(boolean pinned) { this.pinned = pinned; }
	/** whether the file was imported before (read from the entry list or synced), so its changes are tracked */
	public boolean isRemote() { return remote; }
	public void setRemote(boolean remote) { this.remote = remote; }
	/**
	 * Boxed from a primitive field, so it is never null.
	 */
	public Boolean getFiltered() { return filtered; }
	public void setFiltered(boolean filtered) { this.filtered = filtered; }
	public Boolean getRefresh() { return refresh; }
	public ImportOptions getImportOptions() { return importOptions; }
	public void setImportOptions(ImportOptions options) { this.importOptions = options; }
	/** the folder the file was imported into, if any */
	public Folder getSource() { return source != null ? source : importOptions != null ? importOptions.getFolder() : null; }
	public void setSource(Folder source) { this.source = source; }
	public Folder getOwner() { return owner; }
	public void setOwner(Folder owner) { this.owner = owner; }
	public Category2 getSubscription() { return subscription; }
	public void setSubscription(Category2 subscription) { this.subscription = subscription; }
	public Project2 getProject() { return project; }
	public void setProject(Project2 project) { this.project = project; }
	/**
	 * Empty rather than null when the entry has no project.
	 */
	public String getProjectId() { return project == null ? "" : project.getId(); }
	public String getProjectName() { return project == null ? "" : project.getName(); }
	public PropertyMap getProperties() { return properties; }
	public void setProperties(PropertyMap properties) { this.properties = properties; }
	public ModelInfo getModelInfo() { return modelInfo; }
	public void setModelInfo(ModelInfo modelInfo) { this.modelInfo = modelInfo; }
	public Map<String, String> getMetadata() { return metadata; }
	/**
	 * A non-null map is stored as passed, not copied, so later changes by the caller show through.
	 */
	public void setMetadata(Map<String, String> metadata) { this.metadata = Objects.requireNonNullElseGet(metadata, HashMap::new); }
	public Map<String, String> getInitialMetadata() { return initialMetadata; }
	public void setInitialMetadata(Map<String, String> metadata) { this.initialMetadata = Objects.requireNonNullElseGet(metadata, HashMap::new); }
}
