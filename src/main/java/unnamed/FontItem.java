package unnamed;

import java.awt.Font;

/** An entry of a {@link FontFamilyComboBox}: a font family at the box's size, or the separator (no family). */
class FontItem {
	final String name;
	final Font font;

	FontItem(FontFamilyComboBox box, String name) {
		this.name = name;
		Font found = FontLookup.find(name);
		this.font = found != null ? found.deriveFont((float) box.getFontSize()) : null;
	}

	boolean isSeparator() {
		return name == null;
	}

	@Override
	public String toString() {
		return name != null ? name : "";
	}
}
