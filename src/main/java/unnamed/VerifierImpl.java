package unnamed;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/** Checks a ScanImportDialog's input when a field of it loses the focus; the focus may always move on. */
public class VerifierImpl extends InputVerifier {
	private final ScanImportDialog dialog;

	public VerifierImpl(ScanImportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean verify(JComponent input) {
		dialog.validateInput();
		return true;
	}
}
