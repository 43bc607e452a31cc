package toolbar;

import java.awt.Graphics2D;

import unnamed.EventType;
import unnamed.MouseEvent2;

/** An item of a toolbar drawn over a view: it has a size, paints itself and takes the mouse events it is hit by. */
public abstract class ToolItem {
	/** The width and height of the item, in pixels. */
	protected int size;

	protected ToolItem(int size) {
		this.size = size;
	}

	public int getItemWidth() {
		return size;
	}

	public int getItemHeight() {
		return size;
	}

	/** Paints the item with its top left corner at x, y. */
	public abstract void paint(Graphics2D g, int x, int y);

	/** Takes a mouse event that hit the item; true when the item used it. */
	public boolean handle(EventType type, MouseEvent2 event) {
		return false;
	}
}
