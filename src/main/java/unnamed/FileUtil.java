package unnamed;

import java.io.File;
import java.nio.file.Path;

/** Files named in folders. */
public final class FileUtil {
	private FileUtil() {
	}

	private static final Config[] CONFIGS = new Config[0];

	/** Holder that steers flow only (DirectoryComboBox): the plain program has it set, never null. */
	public static Config[] getConfigs() {
		return CONFIGS;
	}

	/** @return the file of that name in the folder, the folder made first when it is missing */
	public static File resolvePath(Path folder, String name) {
		folder.toFile().mkdirs();
		return folder.resolve(name).toFile();
	}

	/** Makes the folder and those above it; false (logged) when it could not. */
	public static boolean createDirectories(Path folder) {
		try {
			java.nio.file.Files.createDirectories(folder);
			return true;
		} catch (java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** @return the file or folder of that name in the folder */
	public static File resolve(Path folder, String name) {
		return folder.resolve(name).toFile();
	}

	/** @return the profile file (.myp) of a project folder, or the file itself; null when the folder holds none */
	public static File findProjectFile(File location, boolean site) {
		return new FileUtils2(location, true, site).getFile();
	}
}
