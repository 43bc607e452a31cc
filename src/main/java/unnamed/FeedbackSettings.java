package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The feedback upload's settings: the address of the feedback server, read from the system property of the same
 * name when one is set, otherwise from feedback.properties, which the program ships.
 */
public final class FeedbackSettings {
	/** The settings file the program ships. */
	public static final String SETTINGS = "feedback.properties";

	private FeedbackSettings() {
	}

	/** The address of the feedback server that the setting of the key names, without a trailing "/". */
	public static String getServerUrl(String key) {
		String url = System.getProperty(key);
		if (url == null) {
			Properties settings = new Properties();
			try (InputStream in = FeedbackSettings.class.getClassLoader().getResourceAsStream(SETTINGS)) {
				if (in != null)
					settings.load(in);
			} catch (IOException e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
			url = settings.getProperty(key, "");
		}
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}
}
