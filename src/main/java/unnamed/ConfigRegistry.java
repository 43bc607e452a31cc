package unnamed;

/** Holder that steers flow only: no configs unless a caller sets them. */
public final class ConfigRegistry {
	private static Config[] configs;

	private ConfigRegistry() {
	}

	public static Config[] getConfigs() {
		return configs;
	}

	public static void setConfigs(Config[] newConfigs) {
		configs = newConfigs;
	}
}
