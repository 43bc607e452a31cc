package unnamed;

import java.util.EventObject;

/**
 * A progress event of a task: its values under their keys (the source, the counts, the state, the percentage);
 * listeners may put values back (the progress they took).
 */
public class LogEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final ConfigStore data;

	public LogEvent(Object source, ConfigStore data) {
		super(source);
		this.data = data != null ? data : new ConfigStore();
	}

	/** The event's values. */
	public ConfigStore getData() {
		return data;
	}

	/** The event's values (the same as {@link #getData()}). */
	public ConfigStore getProperties() {
		return data;
	}
}
