package unnamed;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** The colour and grey display page of the view settings dialog: its controls stacked along an axis. */
class PopupPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	final SettingsDialog3 owner;
	private final Runnable onDismiss;

	/** @param axis the BoxLayout axis the controls are stacked along; @param onDismiss run when the page is put away */
	PopupPanel(SettingsDialog3 owner, int axis, Runnable onDismiss) {
		this.owner = owner;
		this.onDismiss = onDismiss;
		setLayout(new BoxLayout(this, axis));
	}

	/** Puts the page away: its mode is read again from the views. */
	void dismiss() {
		onDismiss.run();
		repaint();
	}
}
