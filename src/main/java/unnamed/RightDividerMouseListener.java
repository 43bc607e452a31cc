package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows a hand cursor over the right button of the split pane's divider. */
class RightDividerMouseListener extends MouseAdapter {
	private final ViewToolbar owner;

	RightDividerMouseListener(ViewToolbar owner) {
		this.owner = owner;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (owner.rightDividerButton != null) {
			owner.rightDividerButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}
}
