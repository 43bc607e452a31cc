package unnamed;

/** The option stores panels keep their options in: one shared by the whole run unless a panel is given its own. */
public final class PreferenceStores {
	private static final ConfigStore DEFAULT = new ConfigStore();

	private PreferenceStores() {
	}

	public static ConfigStore defaultStore() {
		return DEFAULT;
	}
}
