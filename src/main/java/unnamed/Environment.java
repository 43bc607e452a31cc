package unnamed;

/** Holder that steers flow only: no configs are loaded or kept, so {@link #getConfigs()} is null. */
public final class Environment {
	private Environment() {
	}

	public static Config[] getConfigs() {
		return null;
	}

	public static Config[] loadConfigs() {
		return null;
	}

	public static void saveConfigs(Config[] configs) {
	}
}
