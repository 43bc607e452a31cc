package unnamed;

/** Holder that steers flow only: the build it came from never made configs, so {@link #getConfigs()} is null. */
public final class ConfigHolder {
	private ConfigHolder() {
	}

	public static Config[] getConfigs() {
		return null;
	}
}
