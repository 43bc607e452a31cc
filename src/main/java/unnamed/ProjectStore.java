package unnamed;

import java.nio.file.Path;
import java.util.List;

/** A store of the projects used before, newest first. */
public interface ProjectStore {
	/** @return the entries of the store, newest first */
	List getSortedRecords();

	String getName();

	/** @return where the files of a run on the project go: the project's folder, or home without a project */
	default ProjectEntry getLocation(Path home, Project2 project) {
		return new ProjectEntry(project == null || project.getPath() == null ? home : project.getPath());
	}

	/** @return the name of the store's folder for the project */
	default String getStoreName(Project2 project) {
		return AppEnvironment.normalize(getName());
	}

	/** @return true when the store is kept on another machine */
	default boolean isRemote() {
		return false;
	}

	/** @return the version of the program that keeps the store */
	default String getVersion() {
		return BuildInfo.getVersion();
	}
}
