package unnamed;

/** What the program tells its parts has happened. */
public enum ActionType {
	/** The project is open and the program is ready for work. */
	APP_READY
}
