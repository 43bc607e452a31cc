package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the licence dialog's window closes it as its close button does. */
class DialogWindowListener2 extends WindowAdapter {
	private final LicenseActivationDialog dialog;

	DialogWindowListener2(LicenseActivationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		dialog.closeDialog();
	}
}
