package unnamed;

import java.io.File;

/** The coordinate transformer of a project: named by the project, kept in its profile. */
public class Transformer2 {
	private final Campaign project;

	public Transformer2(Campaign project) {
		this.project = project;
	}

	public String getTitle() {
		return project.getTitle();
	}

	/** The project's profile file, or where it goes while the project has none. */
	public File getFile() {
		File file = project.ensureProfile().getFile();
		return file != null ? file : project.getPath().resolve(FileType.MYP.getFileName()).toFile();
	}

	/** Whether the project has its profile file. */
	public boolean isValid() {
		return project.hasProfileFile();
	}
}
