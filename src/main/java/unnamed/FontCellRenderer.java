/*
 * Renders the box's entries: a separator entry is drawn as the one shared JSeparator, and every
 * other value goes through the default list renderer, then takes the entry's own font, or the
 * list's font at the box's size.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JSeparator;

/** Draws each family of a {@link FontFamilyComboBox} in its own font, and the separator below the recent ones. */
class FontCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;
	private final FontFamilyComboBox box;
	private final JSeparator separator = new JSeparator();

	FontCellRenderer(FontFamilyComboBox box) {
		this.box = box;
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
			boolean focused) {
		if (value instanceof FontItem && ((FontItem) value).isSeparator())
			return separator;
		Component c = super.getListCellRendererComponent(list, value, index, selected, focused);
		// An entry's font is null when its family was not found, so it falls back to the list font
		// at the box's size.
		if (value instanceof FontItem && ((FontItem) value).font != null)
			c.setFont(((FontItem) value).font);
		else
			c.setFont(list.getFont().deriveFont((float) box.getFontSize()));
		return c;
	}
}
