package unnamed;

/** What the action buttons of the licence dialog do. */
public enum LicenseAction {
	NONE, ACTIVATE_LICENSE, DEACTIVATE_LICENSE;

	/** The action of a button's action command; NONE for any other text. */
	public static LicenseAction fromName(String name) {
		for (LicenseAction action : values()) {
			if (action.name().equals(name)) {
				return action;
			}
		}
		return NONE;
	}
}
