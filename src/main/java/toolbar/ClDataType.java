package toolbar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.function.Consumer;

import unnamed.EventType;
import unnamed.Messages;
import unnamed.MouseEvent2;

/**
 * A button of an overlay toolbar: its icon (another one while pressed), the colour of its frame, a tool tip
 * and the action run when the mouse is released on it after a press.
 */
public class ClDataType extends ToolItem {
	Paint icon;
	Paint pressedIcon;
	private final Color color;
	private Messages tooltip;
	private final int eventMask;
	private Consumer<MouseEvent2> action;
	protected boolean pressed;

	public ClDataType(Paint icon, Paint pressedIcon, Color color, Messages tooltip, EventType... events) {
		super(icon instanceof Icon ? ((Icon) icon).getImage().getWidth() : 30);
		this.icon = icon;
		this.pressedIcon = pressedIcon;
		this.color = color;
		this.tooltip = tooltip;
		this.eventMask = events.length == 0 ? 0 : events[0].mask(events);
	}

	/** A button of that size whose icons are set later ({@link Icons#setIcon}). */
	public ClDataType(int size, Messages tooltip) {
		super(size);
		this.color = Color.DARK_GRAY;
		this.tooltip = tooltip;
		this.eventMask = EventType.EVT_TYPE_MOUSE_PRESSED.mask(EventType.EVT_TYPE_MOUSE_RELEASED);
	}

	public void setAction(Consumer<MouseEvent2> action) {
		this.action = action;
	}

	public Messages getTooltip() {
		return tooltip;
	}

	public void setTooltip(Messages tooltip) {
		this.tooltip = tooltip;
	}

	@Override
	public void paint(Graphics2D g, int x, int y) {
		Icons.draw(g, pressed && pressedIcon != null ? pressedIcon : icon, x, y, size);
		if (pressed && color != null) {
			g.setColor(color);
			g.drawRect(x, y, size - 1, size - 1);
		}
	}

	@Override
	public boolean handle(EventType type, MouseEvent2 event) {
		if ((eventMask & type.mask()) == 0) {
			return false;
		}
		if (type == EventType.EVT_TYPE_MOUSE_PRESSED) {
			pressed = true;
		} else if (type == EventType.EVT_TYPE_MOUSE_RELEASED) {
			boolean wasPressed = pressed;
			pressed = false;
			if (wasPressed) {
				run(event);
			}
		}
		return true;
	}

	/** Runs the button's action. */
	protected void run(MouseEvent2 event) {
		if (action != null) {
			action.accept(event);
		}
	}
}
