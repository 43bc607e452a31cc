package toolbar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;

import unnamed.EventType;
import unnamed.Messages;
import unnamed.MouseEvent2;

/** A toolbar button that stays on or off: each click turns it over, and while on it shows its selected icon. */
public class ToggleItem extends ClDataType {
	private final Paint selectedIcon;
	private boolean selected;

	public ToggleItem(Paint icon, Paint pressedIcon, Paint selectedIcon, Color color, Messages tooltip,
			EventType... events) {
		super(icon, pressedIcon, color, tooltip, events);
		this.selectedIcon = selectedIcon;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	protected void run(MouseEvent2 event) {
		selected = !selected;
		super.run(event);
	}

	@Override
	public void paint(Graphics2D g, int x, int y) {
		if (selected && !pressed) {
			Icons.draw(g, selectedIcon, x, y, size);
		} else {
			super.paint(g, x, y);
		}
	}
}
