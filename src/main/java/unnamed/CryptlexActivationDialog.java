package unnamed;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** The request of a Cryptlex licence: the request dialog, with this machine's hardware ID shown to copy. */
public class CryptlexActivationDialog extends ReportDialog {
	private static final long serialVersionUID = 1L;

	public CryptlexActivationDialog(JDialog parent, boolean activation, String text, String hardwareId,
			Environment4 license) {
		super(parent, activation, text, hardwareId, license);
	}

	@Override
	protected void addCopyOption(boolean isReportable, String text, Environment4 environment) {
		super.addCopyOption(isReportable, text, environment);
		contentPanel.add(new JLabel(Messages.get("licence.hardware.id")), "cell 0 13 2 1");
		JTextField hardwareId = new JTextField(description);
		hardwareId.setEditable(false);
		contentPanel.add(hardwareId, "cell 0 14 2 1,growx");
	}
}
