package unnamed;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;

/** Asks the user for the product licence: the licence dialog, where a key, an edition or a licence file is given. */
public final class ActivationPrompt {
	private ActivationPrompt() {
	}

	/**
	 * Opens the licence dialog of the run's licence and returns once it is closed; without windows (console mode) the
	 * user is told that no edition is activated.
	 */
	public static void prompt(Window owner, AppEnvironment env) {
		if (env.isInteractive())
			new LicenseActivationDialog(owner, env).setVisible(true);
		else
			MainWindow4.getInstance().showMessage(new Messages("licence.none.activated"), new Messages("licence.title"), LogLevel.ERROR, null);
	}

	/** Tells the user that no edition of the product is activated. */
	public static void show(Component owner) {
		JOptionPane.showMessageDialog(owner, Messages.get("licence.none.activated"), Messages.get("licence.title"),
				JOptionPane.WARNING_MESSAGE);
	}
}
