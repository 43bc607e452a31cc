package unnamed;

/**
 * Holder that steers flow only: the build it came from always had keys, so {@link #getKeys()} is not null
 * and the loops it guards stay bounded.
 */
public class LookupSupport extends javax.swing.JButton {
	private static final String[] keys = new String[0];

	public static String[] getKeys() {
		return keys;
	}

	/* As a button: the colour button of a colour property (ColorProperty), showing its colour as a swatch. */

	private java.awt.Color color;
	private java.awt.event.ActionListener actionHandler;

	public java.awt.Color getColor() {
		return color;
	}

	public void setColor(java.awt.Color color) {
		this.color = color;
		setIcon(color == null ? null : new javax.swing.Icon() {
			public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
				g.setColor(LookupSupport.this.color);
				g.fillRect(x, y, getIconWidth(), getIconHeight());
				g.setColor(java.awt.Color.GRAY);
				g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
			}

			public int getIconWidth() {
				return 32;
			}

			public int getIconHeight() {
				return 14;
			}
		});
		repaint();
	}

	/** The listener the button runs when pressed, in place of the one set before. */
	public void setActionHandler(java.awt.event.ActionListener handler) {
		if (actionHandler != null)
			removeActionListener(actionHandler);
		actionHandler = handler;
		if (handler != null)
			addActionListener(handler);
	}
}
