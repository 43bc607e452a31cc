package unnamed;

/** Number parsing helpers. */
public final class Ints {
	private Ints() {
	}

	/** The number the text holds, or the default when it holds none. */
	public static Number parseOrDefault(String text, double def) {
		try {
			return Double.valueOf(text);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Whether the text is a whole number. */
	public static boolean isInteger(String text) {
		try {
			Integer.parseInt(text.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
