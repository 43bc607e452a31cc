package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/** Shows the summary of the chosen project, which the help label holds as its tip, when the label is clicked. */
class HelpLabelListener extends MouseAdapter {
	private final ProjectDialog dialog;

	HelpLabelListener(ProjectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		String summary = ((JComponent) e.getComponent()).getToolTipText();
		if (summary != null) {
			JOptionPane.showMessageDialog(dialog, summary, dialog.getTitle(), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
