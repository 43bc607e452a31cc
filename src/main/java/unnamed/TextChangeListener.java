/*
 * Runs the dialog's input check on every document change: insertions, removals and attribute
 * changes alike. The check therefore follows each keystroke or paste in a watched text.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Checks a ScanImportDialog's input again whenever a text of it changes. */
public class TextChangeListener implements DocumentListener {
	private final ScanImportDialog dialog;

	public TextChangeListener(ScanImportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		dialog.validateInput();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		dialog.validateInput();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		dialog.validateInput();
	}
}
