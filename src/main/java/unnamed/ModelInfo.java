package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/** A model of a campaign: its file, its kind, its state and the values attached to it. */
public class ModelInfo {
	/** the kind of model */
	public String type;
	/** values attached to the model */
	public final Attributes attributes = new Attributes();
	private final String id;
	private Path path;
	private FileStatus status = FileStatus.UNKNOWN;

	/** What a model stream read into the project keeps (ModelImporter, TreeLoader): its name, its bytes, header and format, and how it was read. */
	public String name, header, format, dialect, basePath, entryName;
	public byte[] buffer;
	public boolean ready, fromFile;
	/** What an exported and shared folder registers (ExportHelper): its origin, folders, bytes, comment and state. */
	public String source, comment;
	public int parentId, folderId;
	public boolean modified, published;
	public byte[] data;
	private Folder folder;

	public Folder getFolder() {
		return folder;
	}

	public void setFolder(Folder folder) {
		this.folder = folder;
	}

	/** A model read from a stream rather than a file of the campaign. */
	public ModelInfo() {
		this(null, null);
	}

	public ModelInfo(String id, Path path) {
		this.id = id;
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public Path getPath() {
		return path;
	}

	/** @return the model's file, or null when it has none */
	public File getFile() {
		return path == null ? null : path.toFile();
	}

	public FileStatus getStatus() {
		return status;
	}

	/** Sets the state; unless it is forced, a known state is not set back to unknown. */
	public void setStatus(FileStatus status, boolean force) {
		if (force || status != FileStatus.UNKNOWN)
			this.status = status;
	}

	/** Forgets the state, so that the model is read again. */
	public void reset() {
		status = FileStatus.UNKNOWN;
	}

	/** Reads the model's file into the document, through the campaign's input stream. */
	public Document2 load(Campaign campaign, Document2 document) {
		if (getFile() == null || !getFile().isFile())
			return null;
		try (InputStream in = campaign.wrapInput(Files.newInputStream(path))) {
			document.read(in);
			status = FileStatus.UP_TO_DATE;
			return document;
		} catch (IOException | StreamException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
	}
}
