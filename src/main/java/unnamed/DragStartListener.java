package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Starts and ends the move of an undecorated start window that is dragged with the mouse. */
class DragStartListener extends MouseAdapter {
	private final AboutFrame frame;

	DragStartListener(AboutFrame frame) {
		this.frame = frame;
	}

	/** Keeps where in the window the mouse took it. */
	@Override
	public void mousePressed(MouseEvent e) {
		AboutFrame.dragOrigin = e.getPoint();
		frame.toFront();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		AboutFrame.dragOrigin = null;
	}
}
