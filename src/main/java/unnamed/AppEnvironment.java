package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/** The environment of a run: the program's folders, the user, the machine, and the product licence. */
public class AppEnvironment extends AppContext {
	private static AppEnvironment instance;

	private final Map<String, Path> paths = new HashMap<>();
	private final Map<String, Object> attributes = new HashMap<>();
	private Class<?> mainClass = AppEnvironment.class;
	private String baseDir;
	private Path runPath;
	private Environment4 licence;

	protected AppEnvironment() {
		instance = this;
	}

	public static AppEnvironment getInstance() {
		if (instance == null) {
			new AppEnvironment();
		}
		return instance;
	}

	/** Makes the workspace and reads the preferences of earlier runs. */
	public void initialize() {
		try {
			Files.createDirectories(getWorkspacePath());
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		loadPreferences();
	}

	/** Whether a user can be asked: there is a screen. */
	public boolean isInteractive() {
		return !GraphicsEnvironment.isHeadless();
	}

	public void setMainClass(Class<?> mainClass) {
		this.mainClass = mainClass;
	}

	/** The folder the program runs from (its jar's folder, or its class folder), ending with a separator. */
	public String getHomeDir() {
		try {
			File code = new File(mainClass.getProtectionDomain().getCodeSource().getLocation().toURI());
			File home = code.isFile() ? code.getParentFile() : code;
			return home.getPath() + File.separator;
		} catch (URISyntaxException e) {
			return System.getProperty("user.dir") + File.separator;
		}
	}

	/** The folder of the project given at the start. */
	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
	}

	public String getBaseDir() {
		return baseDir;
	}

	/** Where the program keeps its run files: its locks and its project catalogue. */
	public Path getTargetPath() {
		return getWorkspacePath();
	}

	/** Gives a folder a name, for the log and the diagnostics. */
	public void registerPath(Path path, String name) {
		paths.put(name, path);
		Log.Logger2.debug(name + ": " + path);
	}

	/** The log of this run; a run file that is named but missing stops the start. */
	public Path getRunFile() {
		return runPath;
	}

	public void setRunPath(Path runPath) {
		this.runPath = runPath;
	}

	public String getConfigDirName() {
		return getWorkspacePath().toString();
	}

	/** The folder below a project's folder that holds its data. */
	public static String getPrimaryDataFolder() {
		return "data";
	}

	public String getProductName() {
		return BuildInfo.getName();
	}

	public String getVersionString() {
		return BuildInfo.getVersion();
	}

	/** The machine the program runs on. */
	public String getEnvironmentName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (IOException e) {
			return System.getenv().getOrDefault("HOSTNAME", "localhost");
		}
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	/** The product licence of this run. */
	public Environment4 getWorkspace() {
		return licence;
	}

	public void setWorkspace(Environment4 licence) {
		this.licence = licence;
	}

	// Added for the product licence (LicenseManager2, LicenseActivationDialog).
	/** The folder of the licence store: the workspace, beside the run's lock files. */
	public Path getLockFilePath() {
		return getTargetPath();
	}

	/** The base name of the user's licence files in the licence store. */
	public String getBasePath() {
		return getProfileId();
	}

	/** The folder a site licence is delivered in: the program's folder, ending with a separator. */
	public String getDataRoot() {
		return getHomeDir();
	}

	/** The profile the licence is kept for: the user's. */
	public String getProfileId() {
		return getUserName();
	}

	/** Guard: the plain start does not force the licence dialog when no licence is kept. */
	public boolean isForced() {
		return false;
	}

	/** The four facts a licence request names: product, version, machine and user. */
	public String Quad() {
		return getProductName() + " " + getVersionString() + " / " + getEnvironmentName() + " / " + getUserName();
	}
}
