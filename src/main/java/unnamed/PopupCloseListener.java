package unnamed;

import java.awt.EventQueue;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/** Hides the {@link TransformPanel} (and frees its keys) once the popup that shows it has closed. */
class PopupCloseListener implements PopupMenuListener {
	private final TransformPanel owner;

	PopupCloseListener(TransformPanel owner) {
		this.owner = owner;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// after the popup is gone: hiding it again from here would re-enter JPopupMenu.setVisible
		EventQueue.invokeLater(() -> owner.setVisible(false));
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
