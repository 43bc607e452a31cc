package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows a hand cursor over the left button of the split pane's divider. */
class LeftDividerMouseListener extends MouseAdapter {
	private final ViewToolbar owner;

	LeftDividerMouseListener(ViewToolbar owner) {
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (owner.leftDividerButton != null) {
			owner.leftDividerButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}
}
