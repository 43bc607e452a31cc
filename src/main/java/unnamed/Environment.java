package unnamed;

/** Holder that steers flow only: {@link #getConfigs()} is null in the plain program. */
public final class Environment {
	private Environment() {
	}

	public static Config[] getConfigs() {
		return null;
	}
}
