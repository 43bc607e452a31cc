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
	private static final String PREFERENCES_FILE = "preferences.properties";
	private static final String LANGUAGE = "language";
	private static final String THEME = "theme";

	private static AppContext instance;

	protected final Properties preferences = new Properties();

	protected AppContext() {
		instance = this;
		loadPreferences();
	}

	public static AppContext getInstance() {
		return instance;
	}

	/** The size, in pixels, of toolbar icons as the user's preferences set it; 0 when they set none. */
	public static int getIconSize() {
		String size = instance != null ? instance.preferences.getProperty("iconSize") : null;
		try {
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
				preferences.load(in);
			} catch (IOException e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
		}
	}

	/** Keeps the preferences for the next runs. */
	public void save() {
		try {
			Files.createDirectories(getWorkspacePath());
			try (OutputStream out = Files.newOutputStream(getPreferencesFile())) {
				preferences.store(out, null);
			}
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}

	/** The patch settings last applied in the mode, or the mode's defaults. */
	public PatchSettings getSettings(PatchMode mode) {
		return PatchSettings.fromText(mode, preferences.getProperty("patch." + mode.name()));
	}

	/** Keeps the patch settings of their mode for the next runs. */
	public void setSettings(PatchSettings settings) {
		preferences.setProperty("patch." + settings.getPatchMode().name(), settings.toText());
		save();
	}

	/** The language code the user chose, or an empty text when none was chosen yet. */
	public static String getLocaleCode() {
		return instance.preferences.getProperty(LANGUAGE, "");
	}

	/** Chooses the language and keeps the choice. */
	public static void setLanguage(String code) {
		instance.preferences.setProperty(LANGUAGE, code);
		instance.save();
	}

	/** Notes the theme in use, kept with the preferences when they are next saved. */
	public static void setTheme(String theme) {
		instance.preferences.setProperty(THEME, theme);
	}

	public String getUserName() {
		return System.getProperty("user.name");
	}

	// members of the project side: dates of acknowledged documents

	/** How the program writes dates and times. */
	public static java.text.DateFormat getDateFormat() {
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

	/** The version of the running program. */
	public String getVersionString() {
		return BuildInfo.getVersion();
	}
}
