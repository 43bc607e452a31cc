package unnamed;

import java.util.Locale;

/** The comment lines that head the exported data and status files. */
public final class Banner {
	/** The comment style of the exported text files. */
	public static final Banner banner = new Banner("#");

	private final String marker;

	private Banner(String marker) {
		this.marker = marker;
	}

	/** The text that starts a comment line. */
	public String text() {
		return marker;
	}

	/** The format filled with the arguments. */
	public String format(String format, Object... args) {
		return String.format(Locale.ROOT, format, args);
	}
}
