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

	/** The number the text holds, or 0 when it holds none. */
	public static Number parseNumber(String text) {
		return parseOrDefault(text == null ? "" : text.trim(), 0.0);
	}

	/**
	 * Reads the file's {@code key=value} lines (blank lines and lines starting with # skipped) into the store.
	 *
	 * @return null when every line was read, else the first line that is no key=value pair or the read error
	 */
	public static String readFile(java.io.File file, ConfigStore store) {
		String bad = null;
		try {
			for (String line : java.nio.file.Files.readAllLines(file.toPath())) {
				String text = line.trim();
				if (text.isEmpty() || text.startsWith("#")) {
					continue;
				}
				int at = text.indexOf('=');
				if (at <= 0) {
					if (bad == null) {
						bad = line;
					}
					continue;
				}
				store.put(text.substring(0, at).trim(), text.substring(at + 1).trim());
			}
		} catch (java.io.IOException e) {
			return e.toString();
		}
		return bad;
	}

	/**
	 * Reads the {@code key=value} lines of the file at the path (blank lines and lines starting with # skipped) into a
	 * map in the file's order.
	 */
	public static java.util.Map<String, String> parseMap(String path) throws java.io.FileNotFoundException {
		java.io.File file = new java.io.File(path);
		if (!file.isFile())
			throw new java.io.FileNotFoundException(path);
		java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
		try {
			for (String line : java.nio.file.Files.readAllLines(file.toPath())) {
				String text = line.trim();
				int at = text.indexOf('=');
				if (text.isEmpty() || text.startsWith("#") || at <= 0)
					continue;
				map.put(text.substring(0, at).trim(), text.substring(at + 1).trim());
			}
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		return map;
	}

	/** The colour written as #RRGGBB, #RRGGBBAA or as "r,g,b" / "r,g,b,a" (0-255, commas or spaces between). */
	public static java.awt.Color parseColor(String text) {
		String t = text.trim();
		if (t.startsWith("#")) {
			long v = Long.parseLong(t.substring(1), 16);
			return t.length() > 7 ? new java.awt.Color((int) (v >> 24) & 255, (int) (v >> 16) & 255, (int) (v >> 8) & 255, (int) v & 255)
					: new java.awt.Color((int) v);
		}
		String[] p = t.split("[,;\\s]+");
		return new java.awt.Color(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]),
				p.length > 3 ? Integer.parseInt(p[3]) : 255);
	}

	/** The number the text holds, which must lie between min and max. */
	public static Number parseBounded(String text, double min, double max) {
		double value = Double.parseDouble(text.trim().replace(',', '.'));
		if (!(value >= min && value <= max))
			throw new NumberFormatException(text + " is not between " + min + " and " + max);
		return value;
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
