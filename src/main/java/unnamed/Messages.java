package unnamed;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A text of the program: a key of the bundle {@code messages} with its arguments, turned into text in
 * the chosen language. A key the bundle lacks stands for itself.
 */
public class Messages {
	/** The title of a message that ends the program. */
	public static final Messages FATAL = new Messages("fatal");
	/** No text: the label of a button that shows its icons only. */
	public static final Messages EMPTY = new Messages("");
	/** The default label of a styled button: none, its icons and tool tip tell what it does. */
	public static final Messages DEFAULT = new Messages("");
	/** No text: the label of a button that shows only its icons. */
	public static final Messages defaultGroup = new Messages("");

	private static final String BUNDLE = "messages";
	private static Locale locale = Locale.getDefault();
	private static ResourceBundle bundle;

	private final String key;
	private final Object[] args;

	public Messages(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	@Override
	public String toString() {
		if (key == null && args != null && args.length == 1) {
			return String.valueOf(args[0]); // no key: a text made ready by the caller
		}
		return get(key, args);
	}

	/** The text of a key, its {@code %} arguments filled in. */
	public static String get(String key, Object... args) {
		String text = isValid(key) ? bundle.getString(key) : key;
		return args == null || args.length == 0 || text == null ? text : String.format(text, args);
	}

	public static boolean isValid(String key) {
		if (bundle == null) {
			load();
		}
		return key != null && bundle.containsKey(key);
	}

	public static void load() {
		bundle = ResourceBundle.getBundle(BUNDLE, locale,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	public static Locale getLocale() {
		return locale;
	}

	/** The bundle of the texts in the chosen language. */
	public static ResourceBundle getBundle() {
		if (bundle == null) {
			load();
		}
		return bundle;
	}

	public static void setLocale(Locale newLocale) {
		locale = newLocale;
		load();
		localeObservers.notifyObservers(newLocale);
	}

	/** Told each time the language changes. */
	private static final java.util.Observable localeObservers = new java.util.Observable() {
		@Override
		public void notifyObservers(Object arg) {
			setChanged();
			super.notifyObservers(arg);
		}
	};

	public static void addObserver(java.util.Observer observer) {
		localeObservers.addObserver(observer);
	}
}
