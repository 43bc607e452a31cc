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
	/** the cached import files of a project's cache folder: every file */
	public static GlobFileFilter globFilter = new GlobFileFilter("**");

	private static AppEnvironment instance;

	private final Map<String, Path> paths = new HashMap<>();
	private final Map<String, Object> attributes = new HashMap<>();
	private Class<?> mainClass = AppEnvironment.class;
	private String baseDir;
	private Path runPath;
	private Environment4 licence;
	private RecordCatalog profile;
	private Project2 project;

	protected AppEnvironment() {
		instance = this;
	}

	public static AppEnvironment getInstance() {
		if (instance == null) {
			new AppEnvironment();
		}
		return instance;
	}

	/** Makes the workspace. */
	public void initialize() {
		try {
			Files.createDirectories(getWorkspacePath());
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	/** Whether the user can be asked in a window: there is a screen, and the program shows windows. */
	public boolean isInteractive() {
		MainWindow4 program = MainWindow4.getInstance();
		return !GraphicsEnvironment.isHeadless() && (program == null || program.isGuiAvailable());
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

	/** The folder the file synchronisation reads the cached import files from: the open project's cache folder. */
	public Path getLoadPath() {
		Path cache = getCachePath();
		return cache != null ? cache : getTargetPath();
	}

	/** Where a file chooser opens for the project: its folder (the workspace without one). */
	public Path getDefaultPath(Project2 project) {
		return project != null && project.getPath() != null ? project.getPath() : getWorkspacePath();
	}

	/** Where a file chooser opens when the default place is gone: the project's folder's parent when asked, else the user's home. */
	public Path getFallbackPath(Project2 project, boolean parent) {
		Path path = getDefaultPath(project);
		if (parent && path.getParent() != null && Files.isDirectory(path.getParent()))
			return path.getParent();
		return Path.of(System.getProperty("user.home"));
	}

	/** The origin the file synchronisation shows the files of (a text or regex); empty for every origin. */
	private String importMask = "";

	public String getImportMask() {
		return importMask;
	}

	public void setImportMask(String importMask) {
		this.importMask = importMask == null ? "" : importMask;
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

	/** The project catalogue of this run. */
	public void setProfile(RecordCatalog profile) {
		this.profile = profile;
	}

	public RecordCatalog getProfile() {
		return profile;
	}

	/** Whether a project is bound to this run. */
	public boolean isProjectBound() {
		return project != null;
	}

	/** Binds the project to this run and names its folder. */
	public void attachProject(Project2 project) {
		this.project = project;
		registerPath(project.getPath(), "project");
	}

	public void setProject(Project2 project) {
		this.project = project;
	}

	/** Whether an earlier run kept its state (the preferences). */
	public boolean hasStateFile() {
		return Files.exists(getPreferencesFile());
	}

	/** Reads the state an earlier run kept. */
	public void loadState() {
		loadPreferences();
	}

	/** The theme an earlier run kept, or the program's default theme. */
	public LookAndFeelTheme getThemeData() {
		String theme = preferences.getProperty("theme", "");
		for (LookAndFeelTheme known : LookAndFeelTheme.values())
			if (known.toString().equals(theme))
				return known;
		return LookAndFeelTheme.ALUMINIUM;
	}

	/** Keeps the state of this run for the next ones. */
	public void commit() {
		save();
	}

	/** The title of the program's window for the bound project, with the version when asked. */
	public String buildTitle(boolean withVersion) {
		String title = getProductName() + " - " + (project == null ? "" : ((Campaign) project).getTitle());
		return withVersion ? title + " " + getVersionString() : title;
	}

	/** Whether this run may write: its workspace can be written. */
	public boolean isSaveEnabled() {
		return Files.isWritable(getWorkspacePath());
	}

	/** The project's profile file, relative to the home folder. */
	public String getProjectFileName() {
		Path profileFile = ((Campaign) project).ensureProfile().getFile().toPath().toAbsolutePath();
		return Path.of(getHomeDir()).toAbsolutePath().relativize(profileFile).toString();
	}

	/** Where this run exports the project's files: the folder of its data for this run's records. */
	public Path getExportPath(Campaign project, boolean absolute) {
		return resolvePath(project, absolute, project.getFolder());
	}

	/** Where this run keeps the copy of the project file. */
	public String getOutputDir(Campaign project) {
		return getExportPath(project, true).toString();
	}

	/** The product licence of this run. */
	public Environment4 getWorkspace() {
		return licence;
	}

	public void setWorkspace(Environment4 licence) {
		this.licence = licence;
	}

	/** The name as a file name: characters other than letters, digits, dot, dash and underscore become "_". */
	public static String normalize(String name) {
		return name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	/** The name the project records of this run are kept under: the one chosen, else the default one. */
	public String getName() {
		return preferences.getProperty("name", getDefaultName());
	}

	public void setName(String name) {
		preferences.setProperty("name", name);
	}

	/** The record name proposed when none was chosen: the machine's name. */
	public String getDefaultName() {
		return getEnvironmentName();
	}

	/** The project's folder, made absolute when asked. */
	public String resolveFolder(Campaign project, boolean absolute) {
		return absolute ? project.getPath().toAbsolutePath().toString() : project.getPath().toString();
	}

	public String resolveDescription(Campaign project) {
		return project.getDescription();
	}

	public String resolveAuthor(Campaign project) {
		return getUserName();
	}

	/** Where the project catalogue is read from: where it is written. */
	public Path getRootPath() {
		return getTargetPath();
	}

	/** The folder below a site's folder that holds its data. */
	public static String getSecondaryDataFolder() {
		return "sitedata";
	}

	public Path getHomeDirectory() {
		return Path.of(getHomeDir());
	}

	/** The folder of the program's own data in the workspace. */
	public Path getDataDirectory() {
		return getWorkspacePath().resolve(getPrimaryDataFolder());
	}

	/** Whether the run may create and edit projects. */
	public boolean isEditorMode() {
		return Feature.MSCREATOR.isEnabled();
	}

	/** The product, its version and the machine, in one line. */
	public String getSummary() {
		return getProductName() + " " + getVersionString() + " on " + getEnvironmentName();
	}

	/** The text that the name of the document to acknowledge contains: the chosen language. */
	public static String getMatchToken() {
		return getLocaleCode();
	}

	/** Whether the document was acknowledged in an earlier run: the status kept is its file date. */
	public boolean isAcknowledged(Path document) {
		java.util.Date date = getFileDate(document);
		return date != null && getDateFormat().format(date).equals(preferences.getProperty("status"));
	}

	/** Keeps the status text, here the date of the acknowledged document, for the next runs. */
	public void setStatus(String status) {
		preferences.setProperty("status", status);
		save();
	}

	/** The location setting that keeps the data in the project's own folder. */
	public static final String DEFAULT_LOCATION = "default";
	private static final String LOCATION = "location";

	/** Whether the record name is the catalogue's and may not be changed: in a run that may not create projects. */
	public boolean isNameLocked() {
		return !isEditorMode();
	}

	/** Whether the data may not be moved to another folder: in a run that may not create projects. */
	public boolean isLocationFixed() {
		return !isEditorMode();
	}

	/** Whether the data of the projects go to their own folder, as last chosen. */
	public boolean usesDefaultLocation(Campaign project) {
		return DEFAULT_LOCATION.equals(preferences.getProperty(LOCATION, DEFAULT_LOCATION));
	}

	/**
	 * The folder of the data of this run's records below a base folder: right below the project's own folder,
	 * below the project's name in another one; made absolute when asked.
	 */
	public Path resolvePath(Campaign project, boolean absolute, String base) {
		Path folder = Path.of(base);
		if (project != null && project.getPath() != null && !folder.equals(project.getPath())) {
			folder = folder.resolve(project.getSuffix(false));
		}
		Path path = folder.resolve(normalize(getName()));
		return absolute ? path.toAbsolutePath() : path;
	}

	/** The other folder last chosen for the data, or the workspace. */
	public String getCustomLocation() {
		String location = preferences.getProperty(LOCATION, DEFAULT_LOCATION);
		return DEFAULT_LOCATION.equals(location) ? getWorkspacePath().toString() : location;
	}

	/** Keeps where the data go, for the next runs: {@link #DEFAULT_LOCATION} or another folder. */
	public void setLocationSetting(String location) {
		preferences.setProperty(LOCATION, location);
		save();
	}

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

	// ---- the application settings (SettingsDialog2): folders, start and language, kept with the preferences.
	// A folder given as a system property "settings.<key>" at the start is fixed: the dialog shows it, not edits it.

	private String setting(String key, String fallback) {
		String fixed = System.getProperty("settings." + key);
		return fixed != null ? fixed : preferences.getProperty(key, fallback);
	}

	private static boolean isFixed(String key) {
		return System.getProperty("settings." + key) != null;
	}

	public boolean isInterfaceFixed() {
		return isFixed("path.interface");
	}

	public boolean isCacheFixed() {
		return isFixed("path.cache");
	}

	public boolean isLogFixed() {
		return isFixed("path.log");
	}

	public boolean isSharingFixed() {
		return isFixed("path.sharing");
	}

	/** The folder the program runs from. */
	public String getAppPath() {
		return getHomeDir();
	}

	/** The language the texts show in: the one chosen, else the locale's. */
	public static String currentLanguage() {
		String code = getInstance().preferences.getProperty("language", "");
		return code.isEmpty() ? Messages.getLocale().getLanguage() : code;
	}

	/** Keeps the language for the next start. */
	public static void storeLanguage(String code) {
		setLanguage(code);
	}

	/** The folder projects are kept in. */
	public String getProjectPath(Project2 project) {
		return setting("path.root", getRootPath().toString());
	}

	public void setRootPath(String path) {
		preferences.setProperty("path.root", path);
	}

	public boolean isAutoStart() {
		return Boolean.parseBoolean(setting("autoStart", "false"));
	}

	public void setAutoStart(String autoStart) {
		preferences.setProperty("autoStart", autoStart);
	}

	/** The folder of the program's data for the project. */
	public Path getDataPath(Project2 project) {
		return Path.of(setting("path.interface", getDataDirectory().toString()));
	}

	public void setInterfacePath(String path) {
		preferences.setProperty("path.interface", path);
	}

	public Path getCachePath() {
		return Path.of(setting("path.cache", getWorkspacePath().resolve("cache").toString()));
	}

	public void setCachePath(String path) {
		preferences.setProperty("path.cache", path);
	}

	public boolean isSharingEnabled() {
		return Boolean.parseBoolean(setting("sharing", "false"));
	}

	public void setSharingEnabled(String enabled) {
		preferences.setProperty("sharing", enabled);
	}

	/** The shared folder of the projects, or an empty text for none. */
	public String getSharingPath() {
		return setting("path.sharing", "");
	}

	public void setSharingPath(String path) {
		preferences.setProperty("path.sharing", path);
	}

	public Path getLogPath() {
		return Path.of(setting("path.log", getWorkspacePath().resolve("logs").toString()));
	}

	public void setLogPath(String path) {
		preferences.setProperty("path.log", path);
	}

	/** The project's folder, or the workspace without a project. */
	public Path getCurrentPath(Project2 project, boolean absolute) {
		Path path = project != null && project.getPath() != null ? project.getPath() : getWorkspacePath();
		return absolute ? path.toAbsolutePath() : path;
	}

	/** Binds the run to the project once its settings are saved. */
	public void applyProject(Project2 project) {
		if (project != null)
			setProject(project);
	}

	/** The row size the workspace file picker shows its files at ("small", "medium" or "large"). */
	public String getMode() {
		return setting("picker.mode", "medium");
	}

	public void setMode(String mode) {
		if (mode != null)
			preferences.setProperty("picker.mode", mode);
	}

	/** The folder of the files the workspace file picker shows: the workspace's, the same for every project. */
	public Path getPathFor(Project2 project) {
		return getWorkspacePath();
	}

	/** The user interface style: the size of the toolbar icons (16 basic, 32 standard, 48 advanced). */
	public int getStyle() {
		int size = getIconSize();
		return size > 0 ? size : 32;
	}

	public void setStyle(int style) {
		preferences.setProperty("iconSize", Integer.toString(style));
	}

	/** Puts the style in force: the toolbars made from now on take its icon size. */
	public static void applyStyle(int style) {
		getInstance().setStyle(style);
	}
}
