package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

/** A project as a store lists it: where it is. */
public class ProjectEntry {
	private String folder = "";

	public ProjectEntry() {
	}

	public ProjectEntry(Path path) {
		setFolder(path == null ? "" : path.toString());
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder == null ? "" : folder;
	}

	/** @return the project's folder or file */
	public Path getPath() {
		return Paths.get(folder);
	}

	/** @return the folder of the project: the path itself, or the folder of a project file */
	public Path getDirectory() {
		Path path = getPath();
		return path.toFile().isFile() ? path.getParent() : path;
	}

	/** @return the folder of the project as a text */
	public String getRoot() {
		return getDirectory().toString();
	}
}
