package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Closes the undecorated colour chooser dialog: a click on its frame, or the pointer leaving it (a move onto one
 * of its own parts does not count).
 */
class PanelClickListener extends MouseAdapter {
	private final ColorChooserDialog owner;

	PanelClickListener(ColorChooserDialog owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		owner.dispose();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (owner.isShowing() && !ColorChooserDialog.isMouseOver(owner.content))
			owner.dispose();
	}
}
