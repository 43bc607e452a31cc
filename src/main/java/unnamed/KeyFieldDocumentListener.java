package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Lets the licence key dialog be confirmed once a key is typed. */
class KeyFieldDocumentListener implements DocumentListener {
	private final ConfigDialog dialog;

	KeyFieldDocumentListener(ConfigDialog dialog) {
		this.dialog = dialog;
	}

	private void update() {
		// the key field gets its first text before the dialog has its buttons
		if (dialog.okButton != null) {
			dialog.okButton.setEnabled(!dialog.keyField.getText().isBlank());
		}
	}

	@Override
	public void insertUpdate(DocumentEvent event) {
		update();
	}

	@Override
	public void removeUpdate(DocumentEvent event) {
		update();
	}

	@Override
	public void changedUpdate(DocumentEvent event) {
		update();
	}
}
