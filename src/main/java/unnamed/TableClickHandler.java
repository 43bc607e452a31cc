package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Hands the mouse events of ItemPickerFrame's table to the frame, which listens to them. */
class TableClickHandler extends MouseAdapter {
	private final ItemPickerFrame frame;

	TableClickHandler(ItemPickerFrame frame) {
		this.frame = frame;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		frame.mouseClicked(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		frame.mousePressed(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		frame.mouseReleased(e);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		frame.mouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		frame.mouseExited(e);
	}
}
