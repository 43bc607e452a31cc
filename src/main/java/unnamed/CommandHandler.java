package unnamed;

/** Reads the style values that settings keep on a body (see AbstractTool.apply), and the guards of their readers. */
public final class CommandHandler {
	private CommandHandler() {
	}

	/** Guard: false, the plain program (each entry is checked before it is taken). */
	public static boolean isEnabled() {
		return false;
	}

	/** Guard: null, the plain program. */
	public static String getTooltipText() {
		return null;
	}

	/**
	 * The style values the setting of the name keeps on the body, as a store of texts by key: empty when the body
	 * has none yet, null without a body.
	 */
	public static ConfigStore readStyle(Body body, String name) {
		if (body == null) {
			return null;
		}
		ConfigStore store = OverlayFactory.parse(body.getValue(name));
		return store != null ? store : new ConfigStore();
	}
}
