package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the licence key dialog's window cancels it. */
class DialogWindowListener extends WindowAdapter {
	private final ConfigDialog dialog;

	DialogWindowListener(ConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		dialog.cancel();
	}
}
