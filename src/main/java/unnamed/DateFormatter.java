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

	/** The present date and time, to the second. */
	public static String timestamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}
}
