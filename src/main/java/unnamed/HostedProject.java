package unnamed;

import java.nio.file.Path;

/**
 * A project deployed by a host: its folder holds the secured launch file, and it is only read.
 * Kept out of src/main/java until Project is built, as it extends Project.
 */
public class HostedProject extends Project {
	public HostedProject(Path path) {
		super(path);
		setAccessMode(Access.READ_ONLY);
	}

	/** @return true when the folder holds the secured launch file */
	public static boolean isHosted(Path folder) {
		return folder != null && folder.resolve(LaunchFile.SECUREDLAUNCHFILE.getFileName()).toFile().isFile();
	}
}
