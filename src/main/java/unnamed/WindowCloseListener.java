package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the window of a dialog cancels it: the feature matrix closes as its cancel button does, a choice dialog hides unconfirmed. */
class WindowCloseListener extends WindowAdapter {
	private final Runnable onClose;

	WindowCloseListener(ColumnExportDialog owner) {
		this.onClose = owner::closeDialog;
	}

	WindowCloseListener(ChoiceDialog owner) {
		this.onClose = () -> owner.setVisible(false);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		onClose.run();
	}
}
