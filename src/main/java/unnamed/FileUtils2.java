/*
 * Reads and writes a campaign's profile, a Java properties file, and splits its keys three ways:
 * plain keys are fields such as name or camera, keys prefixed "var." are variables, and keys
 * prefixed "set." are settings. Reading goes constructor → find → reload, which fills the
 * properties and rebuilds the variable and setting maps with their prefixes stripped. apply
 * expands ${name} references in the settings with the variables. save builds a new properties set
 * from a Campaign and its own profile's variables and settings, writes it, and only then points
 * this profile at the written file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

/**
 * The profile (.myp) of a campaign: its fields, its variables and its settings, kept as a properties file
 * in the campaign's folder.
 */
public class FileUtils2 {
	/**
	 * Prefix of variable keys: "var.root" is read as variable "root" and written back with the
	 * prefix.
	 */
	private static final String VARIABLE = "var.";
	private static final String SETTING = "set.";
	/**
	 * Keys of the stored fields, parallel by index to the value array in save, so a new field must
	 * go at the same position in both.
	 */
	private static final String[] FIELDS = { "name", "id", "location", "operator", "camera", "cameraSettings",
			"client", "area", "version", "label", "revision", "user", "projectType", "description",
			"coordinateSystem", "heightSystem", "units", "notes", "comment", "instrument", "lensType", "options",
			"reference", "surveyType", "creationDate", "tags" };

	/**
	 * Null when reading found no profile at the location; reload must not be called then.
	 */
	private File file;
	private final boolean site;
	private final Properties values = new Properties();
	private Attributes variables = new Attributes();
	private Attributes settings = new Attributes();
	/**
	 * False until a read succeeds, and set back to false when a later read fails.
	 */
	private boolean loaded = false;
	private String launchFile = null;

	/**
	 * @param location the profile file, or the folder to find it in when it is to be read
	 * @param read read the profile found at the location
	 * @param site the profile is a site's
	 */
	public FileUtils2(File location, boolean read, boolean site) {
		this.site = site;
		// Without reading, the location is taken as the profile file itself and all getters return
		// "" until reload.
		if (!read) {
			file = location;
			return;
		}
		file = find(location);
		if (file != null)
			reload();
	}

	/** @return the profile file of the location: the one named by the convention, else any .myp file */
	private File find(File location) {
		// A file given directly is used whatever its name.
		if (location.isFile())
			return location;
		File named = new File(location, (site ? FileType.SITE_MYP : FileType.MYP).getFileName());
		if (named.isFile())
			return named;
		// The extension test is lower-cased, so "Survey.MYP" matches; listFiles gives null for a
		// non-folder, which yields null here.
		File[] others = location.listFiles((dir, fileName) -> fileName.toLowerCase().endsWith(".myp"));
		// When several .myp files exist, the first one listed is taken, and File.listFiles
		// promises no order.
		return others == null || others.length == 0 ? null : others[0];
	}

	public File getFile() {
		return file;
	}

	/** Reads the profile file again. */
	public void reload() {
		// Everything is cleared first, so a failed read leaves empty values rather than those of
		// the earlier read.
		values.clear();
		variables = new Attributes();
		settings = new Attributes();
		try (InputStream in = Files.newInputStream(file.toPath())) {
			values.load(in);
			loaded = true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			loaded = false;
		}
		// Runs after a failed read too, then over no keys. Example: "set.out=${root}/x" becomes
		// setting "out" with value "${root}/x".
		for (String key : values.stringPropertyNames()) {
			if (key.startsWith(VARIABLE))
				variables.put(key.substring(VARIABLE.length()), values.getProperty(key));
			else if (key.startsWith(SETTING))
				settings.put(key.substring(SETTING.length()), values.getProperty(key));
		}
	}

	/** Puts the values of the variables, written ${name}, into the settings. */
	public void apply() {
		for (Map.Entry<String, String> setting : settings.asMap().entrySet()) {
			String value = setting.getValue();
			for (Map.Entry<String, String> variable : variables.asMap().entrySet())
				value = value.replace("${" + variable.getKey() + "}", variable.getValue());
			settings.put(setting.getKey(), value);
		}
	}

	/**
	 * Writes the fields of the campaign, and the variables and settings of its profile, into the file.
	 * @return true when the file was written
	 */
	public boolean save(Campaign project, File target, FileType format) {
		Properties out = new Properties();
		String[] fields = { project.getName(false), project.getId(), project.getLocation(), project.getOperator(),
				project.getCamera(), project.getCameraSettings(), project.getClient(), project.getArea(),
				project.getVersion(), project.getLabel(), project.getRevision(), project.getUser(),
				project.getProjectType(), project.getDescription(), project.getCoordinateSystem(),
				project.getHeightSystem(), project.getUnits(), project.getNotes(), project.getComment(),
				project.getInstrument(), project.getLensType(), project.getOptions(), project.getReference(),
				project.getSurveyType(), DateFormats.format(project.getCreationDate(), DateFormats.STORED),
				project.getTags() };
		// Null values are skipped because Properties, a Hashtable, throws on a null value.
		for (int i = 0; i < FIELDS.length; i++)
			if (fields[i] != null)
				out.setProperty(FIELDS[i], fields[i]);
		// Always written, so isSynced reads it back; "format" holds the enum constant name, such
		// as SITE_MYP.
		out.setProperty("synced", String.valueOf(project.isSynced()));
		out.setProperty("format", format.name());
		if (launchFile != null)
			out.setProperty("launchFile", launchFile);
		// Variables and settings come from the campaign's profile object, not from this instance's
		// maps.
		FileUtils2 profile = project.getProfile();
		if (profile != null) {
			for (Map.Entry<String, String> variable : profile.getVariables().asMap().entrySet())
				out.setProperty(VARIABLE + variable.getKey(), variable.getValue());
			for (Map.Entry<String, String> setting : profile.getSettings().asMap().entrySet())
				out.setProperty(SETTING + setting.getKey(), setting.getValue());
		}
		try {
			FeatureFlags2.prepare(target.toPath());
			try (OutputStream stream = Files.newOutputStream(target.toPath())) {
				// The format's file name goes into the stored file's header comment.
				out.store(stream, format.getFileName());
			}
			// Updated only after a successful write, so on failure getFile still names the earlier
			// file.
			file = target;
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** Names the launch file that the saved profile points to. */
	public void setLaunchFile(String fileName) {
		launchFile = fileName;
	}

	public Attributes getVariables() {
		return variables;
	}

	public Attributes getSettings() {
		return settings;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isSynced() {
		// A missing key parses as false.
		return Boolean.parseBoolean(values.getProperty("synced"));
	}

	private String get(String key) {
		// A missing field reads as "", never null.
		return values.getProperty(key, "");
	}

	public String getName() {
		return get("name");
	}

	public String getId() {
		return get("id");
	}

	public String getLocation() {
		return get("location");
	}

	public String getOperator() {
		return get("operator");
	}

	public String getCamera() {
		return get("camera");
	}

	public String getCameraSettings() {
		return get("cameraSettings");
	}

	public String getClient() {
		return get("client");
	}

	public String getArea() {
		return get("area");
	}

	public String getVersion() {
		return get("version");
	}

	public String getLabel() {
		return get("label");
	}

	public String getRevision() {
		return get("revision");
	}

	public String getUser() {
		return get("user");
	}

	public String getProjectType() {
		return get("projectType");
	}

	public String getDescription() {
		return get("description");
	}

	public String getCoordinateSystem() {
		return get("coordinateSystem");
	}

	public String getHeightSystem() {
		return get("heightSystem");
	}

	public String getUnits() {
		return get("units");
	}

	public String getNotes() {
		return get("notes");
	}

	public String getComment() {
		return get("comment");
	}

	public String getInstrument() {
		return get("instrument");
	}

	public String getLensType() {
		return get("lensType");
	}

	public String getOptions() {
		return get("options");
	}

	public String getReference() {
		return get("reference");
	}

	public String getSurveyType() {
		return get("surveyType");
	}

	public String getCreationDate() {
		return get("creationDate");
	}

	public String getTags() {
		return get("tags");
	}
}
