package unnamed;

/**
 * Holder that steers the flow of the small dialogs (TextViewDialog, ChoiceDialog, TransformPanel): the
 * build they came from always had it set, so {@link #getConfigs()} gives a (empty) table, never null.
 */
public class DialogUtil {
	private static final Config[] CONFIGS = new Config[0];

	public static Config[] getConfigs() {
		return CONFIGS;
	}
}
