package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Checks the name again, and the project and its folders with it, at each key typed in the project dialog's name. */
class NameFieldListener extends KeyAdapter {
	private final ProjectDialog dialog;

	NameFieldListener(ProjectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		dialog.refreshState();
	}
}
