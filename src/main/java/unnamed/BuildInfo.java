package unnamed;

import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/** Name, version and build of the program, read from its jar's manifest or, in a development run, from its build files. */
public final class BuildInfo {
	private static final String NAME = "Implementation-Title";
	private static final String VERSION = "Implementation-Version";
	private static final String BUILD_DATE = "Build-Date";
	private static final String BUILD_NUMBER = "Build-Number";
	private static final String BUILD_USER = "Built-By";
	private static final String REVISION = "Revision";
	private static final String EDITION = "Edition";

	private static final Properties info = new Properties();

	private BuildInfo() {
	}

	/** Takes the values of the build files, later ones over earlier ones. */
	public static void load(Properties... files) {
		for (Properties file : files) {
			info.putAll(file);
		}
	}

	public static void load(Manifest manifest) {
		for (var entry : manifest.getMainAttributes().entrySet()) {
			info.put(((Attributes.Name) entry.getKey()).toString(), entry.getValue());
		}
	}

	private static String get(String key) {
		return info.getProperty(key, "");
	}

	public static String getName() {
		return get(NAME);
	}

	public static String getVersion() {
		return get(VERSION);
	}

	public static String getBuildDate() {
		return get(BUILD_DATE);
	}

	public static String getBuildNumber() {
		return get(BUILD_NUMBER);
	}

	public static String getBuildUser() {
		return get(BUILD_USER);
	}

	public static String getRevision() {
		return get(REVISION);
	}

	public static String getEdition() {
		return get(EDITION);
	}
}
