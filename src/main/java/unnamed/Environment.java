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

	/** The body selected in the running program (EventForwarder hands the views' calls to it), or null. */
	public static Body currentBody() {
		AppContext2 program = AppContext2.getInstance();
		return program == null || program.getController() == null ? null : program.getController().getSelectedBody();
	}

	/** The environment of the running program, whose values ListDialog2 lists by name. */
	public static Environment system() {
		return new Environment();
	}

	/** The name with its value: the environment variable, else the system property of that name (null when neither is set). */
	public java.util.Map.Entry<String, String> lookup(String name) {
		String value = System.getenv(name);
		return new java.util.AbstractMap.SimpleImmutableEntry<>(name, value != null ? value : System.getProperty(name));
	}
}
