package unnamed;

/** How the place/transform dialog is used: on an object in place (modeless), or for an import or an export (modal). */
public enum ImportMode {
	FREE, IMPORT, EXPORT;

	private static Config[] configs;

	/** Guard holder that steers flow only: null, the plain program. */
	public static Config[] getConfigs() {
		return configs;
	}

	public static void setConfigs(Config[] value) {
		configs = value;
	}
}
