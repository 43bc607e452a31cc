package unnamed;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/** Activates the licence online, away from the window's thread, then shows the outcome in the licence dialog. */
class ActivationWorker extends SwingWorker<Boolean, Void> {
	private final LicenseActivationDialog dialog;

	ActivationWorker(LicenseActivationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground() {
		dialog.license.getLicenseManager().autoActivate();
		return dialog.license.isActivated();
	}

	@Override
	protected void done() {
		boolean activated = false;
		try {
			activated = get();
		} catch (InterruptedException | ExecutionException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		dialog.messageLabel.setText(Messages.get(activated ? "licence.activation.done" : "licence.activation.failed"));
		dialog.refresh();
		dialog.acquireButton.setEnabled(true);
	}
}
