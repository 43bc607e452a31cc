package unnamed;

import javax.swing.BoxLayout;
import javax.swing.JDialog;

/** A window that lists the rows of running tasks. */
public class StatusDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public StatusDialog(ComponentHub hub) {
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
	}
}
