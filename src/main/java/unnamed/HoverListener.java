package unnamed;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/** Shows a button of a view's navigation toolbar as raised, with a hand cursor, while the mouse is over it. */
class HoverListener extends MouseAdapter {
	private final ViewToolbar3 toolbar;

	HoverListener(ViewToolbar3 toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (e.getSource() instanceof AbstractButton) {
			((AbstractButton) e.getSource()).setBorderPainted(true);
		}
		toolbar.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (e.getSource() instanceof AbstractButton) {
			((AbstractButton) e.getSource()).setBorderPainted(false);
		}
		toolbar.setCursor(Cursor.getDefaultCursor());
	}
}
