package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.border.Border;

/** A border that draws a component (a title label) over the top line of another border, as a titled border does with its text. */
public class LabelBorder implements Border {
	/** how far from the left edge the label stands */
	private static final int OFFSET = 5;
	private final JComponent label;
	private final JComponent container;
	private final Border border;
	private final CellRendererPane renderer = new CellRendererPane();

	public LabelBorder(JComponent label, JComponent container, Border border) {
		this.label = label;
		this.container = container;
		this.border = border;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Insets borderInsets = border.getBorderInsets(c);
		Insets insets = getBorderInsets(c);
		int shift = (insets.top - borderInsets.top) / 2;
		border.paintBorder(c, g, x, y + shift, width, height - shift);
		Dimension size = label.getPreferredSize();
		renderer.paintComponent(g, label, container, x + OFFSET, y, Math.min(size.width, width - OFFSET), size.height);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		Insets insets = (Insets) border.getBorderInsets(c).clone();
		insets.top = Math.max(insets.top, label.getPreferredSize().height);
		return insets;
	}

	@Override
	public boolean isBorderOpaque() {
		return true;
	}
}
