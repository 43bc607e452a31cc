package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the typed password in clear while the password dialog's eye button is held down. */
class MouseHandler extends MouseAdapter {
	private final PasswordDialog dialog;
	private char echoChar;

	MouseHandler(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		echoChar = dialog.passwordField.getEchoChar();
		dialog.passwordField.setEchoChar((char) 0);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		dialog.passwordField.setEchoChar(echoChar);
	}
}
