package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * Check box menu item whose preferred size is kept within its minimum and
 * maximum sizes.
 */
public class BoundedCheckBoxMenuItem extends JCheckBoxMenuItem {

	private static final long serialVersionUID = 1L;

	public BoundedCheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	/*
	 * @see java.awt.Component#getPreferredSize()
	 */
	@Override
	public Dimension getPreferredSize() {
		var preferred = super.getPreferredSize();
		var minimum = getMinimumSize();
		var maximum = getMaximumSize();

		preferred.width = Math.min(Math.max(preferred.width, minimum.width), maximum.width);
		preferred.height = Math.min(Math.max(preferred.height, minimum.height), maximum.height);

		return preferred;
	}
}
