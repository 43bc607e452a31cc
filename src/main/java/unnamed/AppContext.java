package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * The program's context for one run: the user's preferences, kept in a file of the workspace so that
 * they hold from one start to the next. The launch environment is the one context of a run.
 */
public class AppContext {
	/**
	 * Read from and written to the workspace folder; first run finds no file, and every getter
	 * then returns its default.
	 */
	private static final String PREFERENCES_FILE = "preferences.properties";
	private static final String LANGUAGE = "language";
	private static final String THEME = "theme";

	private static AppContext instance;

	protected final Properties preferences = new Properties();

	protected AppContext() {
		// Set before loadPreferences so the statics below already see this context while it loads.
		// Each new context replaces the earlier one for all static callers.
		instance = this;
		loadPreferences();
	}

	/** The path made absolute, without "." and ".." parts. */
	public static Path normalizePath(Path path) {
		return path.toAbsolutePath().normalize();
	}

	public static AppContext getInstance() {
		return instance;
	}

	/** Same as {@link #getInstance()}. */
	public static AppContext instance() {
		return instance;
	}

	private final TraceSettings traceSettings = new TraceSettings();

	/** The settings the renders of the program run with. */
	public TraceSettings config() {
		return traceSettings;
	}

	/** The size, in pixels, of toolbar icons as the user's preferences set it; 0 when they set none. */
	public static int getIconSize() {
		String size = instance != null ? instance.preferences.getProperty("iconSize") : null;
		try {
			// trim lets " 24 " parse as 24; any text that is not a whole number gives 0, the same
			// as no setting.
			return size != null ? Integer.parseInt(size.trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The folder of the user's own files of the program. */
	public Path getWorkspacePath() {
		return Path.of(System.getProperty("user.home"), "MySurvey");
	}

	protected Path getPreferencesFile() {
		return getWorkspacePath().resolve(PREFERENCES_FILE);
	}

	/** Reads the preferences kept by an earlier run, if any. */
	protected void loadPreferences() {
		Path file = getPreferencesFile();
		if (Files.exists(file)) {
			try (InputStream in = Files.newInputStream(file)) {
				// load adds to the keys already held and never clears them, so keys missing from
				// the file keep their values in memory.
				preferences.load(in);
			} catch (IOException e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
		}
	}

	/** Keeps the preferences for the next runs. */
	public void save() {
		try {
			// The folder may not exist before the first save; if it already exists, this call does
			// nothing.
			Files.createDirectories(getWorkspacePath());
			try (OutputStream out = Files.newOutputStream(getPreferencesFile())) {
				// Rewrites the whole file with every key held. A null comment still leaves the
				// date line Properties always writes.
				preferences.store(out, null);
			}
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	/** The patch settings last applied in the mode, or the mode's defaults. */
	public PatchSettings getSettings(PatchMode mode) {
		// One key per mode, e.g. "patch." followed by the mode's name; with nothing stored,
		// fromText gets null.
		return PatchSettings.fromText(mode, preferences.getProperty("patch." + mode.name()));
	}

	/** Keeps the patch settings of their mode for the next runs. */
	public void setSettings(PatchSettings settings) {
		preferences.setProperty("patch." + settings.getPatchMode().name(), settings.toText());
		save();
	}

	/** The language code the user chose, or an empty text when none was chosen yet. */
	public static String getLocaleCode() {
		// Unlike the getters above, this does not check for a missing context; call it only after
		// one is made.
		return instance.preferences.getProperty(LANGUAGE, "");
	}

	/** Chooses the language and keeps the choice. */
	public static void setLanguage(String code) {
		instance.preferences.setProperty(LANGUAGE, code);
		instance.save();
	}

	/** Notes the theme in use, kept with the preferences when they are next saved. */
	public static void setTheme(String theme) {
		// Does not call save(), unlike setLanguage; the theme is lost if nothing saves before the
		// program ends.
		instance.preferences.setProperty(THEME, theme);
	}

	public String getUserName() {
		return System.getProperty("user.name");
	}

	/** The contact (e-mail) the user last gave in the feedback form; empty when none. */
	public String getUserData() {
		return preferences.getProperty("feedback.contact", "");
	}

	/** Keeps the contact the user gave in the feedback form for the next runs. */
	public void setUserData(String contact) {
		preferences.setProperty("feedback.contact", contact);
		save();
	}

	// members of the project side: dates of acknowledged documents

	/** How the program writes dates and times. */
	public static java.text.DateFormat getDateFormat() {
		// A new format on every call, because a SimpleDateFormat is not safe to share between
		// threads.
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	/** The date the file was last changed, or null when it cannot be read. */
	public static java.util.Date getFileDate(Path file) {
		try {
			return new java.util.Date(Files.getLastModifiedTime(file).toMillis());
		} catch (IOException e) {
			Log.Logger2.warn(e.getMessage());
			return null;
		}
	}

	/** The name of the program, as exports name it when no context runs. */
	public static String defaultName() {
		return BuildInfo.getName();
	}

	/** The name of the running program. */
	public String getProductName() {
		return BuildInfo.getName();
	}

	/** The folder of the program's cache (the cached import files): "cache" in the workspace (AppEnvironment: its setting). */
	public Path getCachePath() {
		return getWorkspacePath().resolve("cache");
	}

	/**
	 * The folder of the project's file synchronisation report (FileTable): the project's folder, the program's workspace without
	 * one (made when create is set). Not the cache itself, whose files the synchronisation takes each for a cached file.
	 */
	public Path locate(Project2 project, boolean create) {
		// A missing project, or a project without a path, falls back to the workspace.
		Path folder = project != null && project.getPath() != null ? project.getPath() : getWorkspacePath();
		if (create && folder != null)
			FileUtil.createDirectories(folder);
		return folder;
	}

	/** Where exports go when their folder names no file of its own: the folder "export" of the workspace. */
	public Path getExportDirectory() {
		return getWorkspacePath().resolve("export");
	}

	/** The revision an export without a record is written under. */
	private String prefix = "1";

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/** The revision the running program was built from. */
	public String getRevision() {
		return BuildInfo.getRevision();
	}

	/** The version of the running program (getVersionString). */
	public String getVersion() {
		return getVersionString();
	}

	/** The version of the running program. */
	public String getVersionString() {
		return BuildInfo.getVersion();
	}

	// ---- the navigation settings of the views (SettingsDialog2 saves them when it closes)

	static double number(String key, double fallback) {
		try {
			// With no context, or a stored text that is not a number, the fallback is returned.
			// The default text is "" + fallback, e.g. "1.0" for 1.0.
			return instance != null ? Double.parseDouble(instance.preferences.getProperty(key, "" + fallback)) : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static void put(String key, Object value) {
		// Without a context this does nothing. Values are kept as text (5 becomes "5", true
		// becomes "true") and reach the file only at the next save().
		if (instance != null)
			instance.preferences.setProperty(key, String.valueOf(value));
	}

	/** The vertical offset of the navigation. */
	public static void setY(double y) {
		put("nav.offset", y);
	}

	public static void setLength(int length) {
		put("nav.steps", length);
	}

	/** The limit of the horizontal axis. */
	public static void setAxisValue(int value) {
		put("nav.axis", value);
	}

	public static int getAxisValue() {
		// The cast truncates: a stored "7.9" gives 7.
		return (int) number("nav.axis", 0);
	}

	/** The speed factor of the navigation. */
	public static void setValueD(double value) {
		put("nav.speed", value);
	}

	public static double getValueD() {
		return number("nav.speed", 1.0);
	}

	/** The zoom factor of the navigation. */
	public static void setValueE(double value) {
		put("nav.zoom", value);
	}

	public static double getValueE() {
		return number("nav.zoom", 1.0);
	}

	/** Whether the navigation is smoothed. */
	public static void setFlag(boolean flag) {
		put("nav.smooth", flag);
	}

	public static boolean getFlag() {
		// Only "true" (in any case) is on; any other stored text is off. With nothing stored, the
		// default is on.
		return Boolean.parseBoolean(instance != null ? instance.preferences.getProperty("nav.smooth", "true") : "true");
	}

	/** The defaults of the navigation settings (OptionsPanel3), taken while none is set. */
	public static double getDefaultZoom() {
		return 1.0;
	}

	public static double getDefaultPrecision() {
		return 1.0;
	}

	public static int getDefaultLimitX() {
		return 5;
	}

	public static int getDefaultLimitY() {
		return 5;
	}

	public static int getDefaultSpeed() {
		return 5;
	}

	public static int getDefaultDelay() {
		return 5;
	}
}
