package toolbar;

import java.awt.Color;
import java.awt.Graphics2D;

/** A separator of an overlay toolbar: a thin bar in its colour. */
public class Fill extends ToolItem {
	private static final int WIDTH = 6;
	private Color color = Color.BLACK;

	public Fill() {
		super(WIDTH);
	}

	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public int getItemHeight() {
		return 0;
	}

	@Override
	public void paint(Graphics2D g, int x, int y) {
		g.setColor(color);
		g.fillRect(x + WIDTH / 2 - 1, y + 4, 2, 22);
	}
}
