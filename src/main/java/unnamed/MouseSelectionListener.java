package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** A double click on a file of the workspace file picker's table picks it, as the OK button does. */
class MouseSelectionListener extends MouseAdapter {
	private final PathPickerDialog owner;

	MouseSelectionListener(PathPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && owner.getResult() != null)
			owner.confirm();
	}
}
