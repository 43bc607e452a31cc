package unnamed;

import java.nio.file.Path;

/** Where the program writes by default. */
public final class DefaultPaths {
	/** the log of the run when no diagnostics log could be opened */
	public static final Path LOG_FILE = AppEnvironment.getInstance().getWorkspacePath().resolve("mysurvey.log");

	private DefaultPaths() {
	}
}
