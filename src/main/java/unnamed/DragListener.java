package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Moves an undecorated start window with the mouse that drags it. */
class DragListener extends MouseMotionAdapter {
	private final AboutFrame frame;

	DragListener(AboutFrame frame) {
		this.frame = frame;
	}

	/** Keeps the point where the mouse took the window under the mouse. */
	@Override
	public void mouseDragged(MouseEvent e) {
		Point origin = AboutFrame.dragOrigin;
		if (origin == null) {
			return;
		}
		Point mouse = e.getLocationOnScreen();
		frame.setLocation(mouse.x - origin.x, mouse.y - origin.y);
	}
}
