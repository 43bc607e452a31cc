package unnamed;

/**
 * A panel of the notification host, and where a task or loader reports its messages: every message goes through
 * logText, which writes it to the program's log unless the panel shows it otherwise.
 */
public interface ActionPanel2 {
	default void logText(LogLevel2 level, String text) {
		if (level == LogLevel2.ERROR)
			Log.Logger2.error(text);
		else if (level == LogLevel2.WARNING)
			Log.Logger2.warn(text);
		else if (level == LogLevel2.DEBUG)
			Log.Logger2.debug(text);
		else
			Log.Logger2.info(text);
	}

	default void logMessage(String message) {
		logText(LogLevel2.INFO, message);
	}

	default void info(String text) {
		logText(LogLevel2.INFO, text);
	}

	default void error(String text) {
		logText(LogLevel2.ERROR, text);
	}

	default void warn(Messages message) {
		logText(LogLevel2.WARNING, message.toString());
	}

	default void log(LogLevel2 level, Messages message) {
		logText(level, message.toString());
	}

	/** A message under a topic of the panel's details (ComponentInfo.TOPIC for the counts of a read). */
	default void report(String topic, Messages message) {
		logText(LogLevel2.INFO, message.toString());
	}

	default void reportError(Exception e) {
		logText(LogLevel2.ERROR, Log.stackTrace(e));
	}

	/** How far the work is, in percent; a panel without a bar does not show it. */
	default void setProgress(Float percent) {
	}
}
