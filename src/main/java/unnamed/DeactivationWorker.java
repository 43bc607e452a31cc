/*
 * Releases the licence online off the event thread: doInBackground asks the licence server to
 * deactivate and, only when that completes, deletes the key file and releases the dialog's
 * licence; done then runs on the event thread, shows the outcome, refreshes the dialog and
 * re-enables acquiring.
 */
package unnamed;

import com.license4j.ActivationStatus;
import com.license4j.License;
import com.license4j.LicenseValidator;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;

/** Releases the activated licence online, away from the window's thread, then shows the outcome in the licence dialog. */
class DeactivationWorker extends SwingWorker<Boolean, Void> {
	private final LicenseActivationDialog dialog;

	DeactivationWorker(LicenseActivationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected Boolean doInBackground() {
		LicenseManager2 manager = dialog.license.getLicenseManager();
		License license = manager.getLicense();
		if (license == null) {
			return false;
		}
		License result = LicenseValidator.autoDeactivate(license);
		// Any status but completed keeps the key file and licence as they were.
		if (result.getActivationStatus() != ActivationStatus.DEACTIVATION_COMPLETED) {
			return false;
		}
		FileUtils.deleteQuietly(manager.getKeyFile());
		dialog.license.release();
		return true;
	}

	@Override
	protected void done() {
		// Stays false when the background work threw or was interrupted, so the failure message
		// shows.
		boolean released = false;
		try {
			released = get();
		} catch (InterruptedException | ExecutionException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
		dialog.messageLabel.setText(Messages.get(released ? "licence.deactivation.done" : "licence.deactivation.failed"));
		dialog.refresh();
		dialog.acquireButton.setEnabled(true);
	}
}
