package unnamed;

import java.awt.Font;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The fonts of the system by family name, made once. */
public final class FontLookup {
	private static final Map<String, Font> fonts = new ConcurrentHashMap<>();

	private FontLookup() {
	}

	/** The plain font of the family (or face) name, or null when the system has none (Java would stand in another). */
	public static Font find(String family) {
		if (family == null)
			return null;
		Font font = fonts.computeIfAbsent(family, name -> new Font(name, Font.PLAIN, 12));
		return family.equalsIgnoreCase(font.getFamily()) || family.equalsIgnoreCase(font.getFontName()) ? font : null;
	}
}
