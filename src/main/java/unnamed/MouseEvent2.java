package unnamed;

import java.awt.event.MouseEvent;

/** A mouse event on a view (its canvas or an overlay drawn on it): the AWT event and the point it hit. */
public class MouseEvent2 {
	private final MouseEvent event;
	private final int x;
	private final int y;
	/** Where the drag that this event continues was pressed (the event's own point when it is no drag). */
	public int pressX, pressY;
	/** Whether Ctrl was held. */
	public boolean controlDown;
	/** Whether Shift was held, which keeps a shape's proportions while it is dragged. */
	public boolean aspectLocked;

	public MouseEvent2(MouseEvent event) {
		this(event, event.getX(), event.getY());
	}

	public MouseEvent2(MouseEvent event, int x, int y) {
		this.event = event;
		this.x = x;
		this.y = y;
		this.pressX = x;
		this.pressY = y;
		this.controlDown = event != null && event.isControlDown();
		this.aspectLocked = event != null && event.isShiftDown();
	}

	/** The AWT event, or null for an event made by the program. */
	public MouseEvent getEvent() {
		return event;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
