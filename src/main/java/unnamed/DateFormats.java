package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Dates as texts. */
public final class DateFormats {
	/** how dates are kept in files */
	public static final String STORED = "yyyy-MM-dd'T'HH:mm:ss";

	private DateFormats() {
	}

	public static String format(Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** @return the date of a text kept in a file, or null when there is none */
	public static Date toDate(String text) {
		if (StringUtils.isBlank(text))
			return null;
		try {
			return new SimpleDateFormat(STORED).parse(text);
		} catch (ParseException e) {
			Log.Logger2.warn(e.getMessage());
			return null;
		}
	}
}
