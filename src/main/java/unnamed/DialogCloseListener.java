package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Opens the edition dialog on the edition in use and lists its features; closing its window cancels it. */
class DialogCloseListener extends WindowAdapter {
	private final EdfModeDialog dialog;
	private final ActivationState mode;

	DialogCloseListener(EdfModeDialog dialog, ActivationState mode) {
		this.dialog = dialog;
		this.mode = mode;
	}

	@Override
	public void windowOpened(WindowEvent event) {
		if (mode == ActivationState.EDFAVANCEE) {
			dialog.advancedButton.setSelected(true);
		}
		dialog.refreshLog();
	}

	@Override
	public void windowClosing(WindowEvent event) {
		dialog.cancel();
	}
}
