package unnamed;

/** The keys of the settings a folder keeps about its export. */
public final class SettingKeys {
	/** the file the folder was last exported to */
	public static final String EXPORT_FILE = "exportFile";

	private SettingKeys() {
	}
}
