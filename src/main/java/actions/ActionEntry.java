package actions;

import java.util.prefs.Preferences;

import javax.swing.KeyStroke;

/**
 * A navigation action of the views with the key it is bound to; the binding is kept in the user's preferences, so
 * that it holds from one start to the next.
 */
public class ActionEntry {
	private static final Preferences STORE = Preferences.userRoot().node("mysurvey/keys");

	private final String id;
	private final String labelKey;
	private final KeyStroke defaultKey;

	public ActionEntry(String id, String labelKey, KeyStroke defaultKey) {
		this.id = id;
		this.labelKey = labelKey;
		this.defaultKey = defaultKey;
	}

	public String getId() {
		return id;
	}

	/** The bundle key of the action's label. */
	public String getLabelKey() {
		return labelKey;
	}

	public KeyStroke getDefaultKey() {
		return defaultKey;
	}

	/** The key the action is bound to: the one kept, else its default; null for none. */
	public KeyStroke getKey() {
		String kept = STORE.get(id, null);
		if (kept == null)
			return defaultKey;
		return kept.isEmpty() ? null : KeyStroke.getKeyStroke(kept);
	}

	/** Binds the action to the key (null: to none) and keeps the binding. */
	public void setKey(KeyStroke key) {
		STORE.put(id, key == null ? "" : key.toString());
	}
}
