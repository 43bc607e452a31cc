package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** Dates as the program writes them. */
public final class DateFormatter {
	private static final String DATE_PATTERN = "yyyy-MM-dd";

	private DateFormatter() {
	}

	/** The format of a day: year, month, day. */
	public static DateFormat getFormat() {
		return new SimpleDateFormat(DATE_PATTERN);
	}

	/** The date written with the pattern (SimpleDateFormat). */
	public static String format(java.util.Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** The time (ms since 1970) as date and time, to the second. */
	public static String format(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time));
	}

	/** The time passed since the start (ms since 1970), as hours:minutes:seconds.millis. */
	public static String elapsedSince(long start) {
		long ms = Math.max(0, System.currentTimeMillis() - start);
		return String.format("%d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
	}

	/** The present date and time, to the second. */
	public static String timestamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}
}
