package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the password dialog's window cancels it: no password is given. */
class WindowHandler extends WindowAdapter {
	private final PasswordDialog dialog;

	WindowHandler(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		dialog.passwordField.setText("");
		dialog.closeDialog();
	}
}
