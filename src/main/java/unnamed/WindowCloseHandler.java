package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.KeyStroke;

/** Closing a dialog's window does what its escape key does; the file synchronisation dialog's cancels it, writing its list. */
class WindowCloseHandler extends WindowAdapter {
	private final JDialog dialog;

	WindowCloseHandler(JDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent event) {
		if (dialog instanceof DetailsPanel details) { // the synchronisation dialog writes its list of files as it closes
			details.cancel();
			return;
		}
		ActionListener escape = dialog.getRootPane()
				.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		if (escape != null)
			escape.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "close"));
		else
			dialog.setVisible(false);
	}
}
