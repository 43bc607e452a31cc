package unnamed;

/**
 * The status line of the timeline dashboard: the message shown. Its current() is a guard holder that the
 * callers test: null is the plain program.
 */
public class StatusLine {
	private static StatusLine current;
	private static String message = "";

	public static StatusLine current() {
		return current;
	}

	public static String getMessage() {
		return message;
	}

	/** Shows the message (an empty one clears the line). */
	public static void setMessage(String text) {
		message = text == null ? "" : text;
	}
}
