/*
 * Builds a small undecorated dialog that shows a text label above an indeterminate progress bar,
 * centred on its parent frame. The constructor builds and packs the layout, which takes its title
 * and label text from a static table filled once when the class loads.
 */
package unnamed;

import java.awt.Frame;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

public class BusyDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private JLabel messageLabel;

	private JProgressBar progressBar;
	private static final String[] strings;

	public BusyDialog(final Frame parent, final boolean modal) {
		super(parent, modal);

		buildLayout();

		// Runs after buildLayout has packed the dialog, so centring uses the final size.
		this.setLocationRelativeTo(parent);
	}

	private void buildLayout() {

		progressBar = new JProgressBar();
		messageLabel = new JLabel();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(strings[0]);
		setResizable(false);
		setUndecorated(true);
		// This replaces the DISPOSE_ON_CLOSE set above, so closing the window does nothing and
		// code must hide or dispose the dialog.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		progressBar.setIndeterminate(true);

		messageLabel.setText(strings[1]);

		final GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// A stretchable leading gap pushes the 352-wide progress bar right, while the label sits
		// after a fixed 155 gap.
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap(GroupLayout.DEFAULT_SIZE, 32767)
								.addComponent(progressBar,
										GroupLayout.PREFERRED_SIZE,
										352,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
				.addGroup(
						layout.createSequentialGroup()
								.addGap(155, 155, 155)
								.addComponent(messageLabel)
								.addContainerGap()));
		// Vertically this gives a 19 gap, the label, an 18 gap, then the bar at a fixed height of
		// 25.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING,
						layout.createSequentialGroup()
								.addGap(19, 19, 19)
								.addComponent(messageLabel)
								.addGap(18, 18, 18)
								.addComponent(
										progressBar,
										GroupLayout.PREFERRED_SIZE,
										25,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap()));

		pack();
	}

	static {
		String str = "";
		String[] strs = new String[2];
		int i = 0;
		int l = str.length();
		char c = '\n';
		int j = -1;
		while (true) {
			j++;
			// Each chunk is c characters long, and the character just after a chunk gives the next
			// chunk's length.
			String part = str.substring(j, j + c);
			char[] parts = part.toCharArray();
			for (short k = 0; k < parts.length; k++) {
				parts[k] = (char) (parts[k] ^ (76 ^ (k % 7 != 0 ? (k % 7 != 1 ? (k % 7 != 2 ? (k % 7 != 3 ? (k % 7 != 4 ? (k % 7 != 5 ? 86
						: 14)
						: 68)
						: 34)
						: 48)
						: 33)
						: 63)));

			}
			part = new String(parts).intern();
			strs[i++] = part;
			if ((j += c) >= l) {
				break;
			}
			c = str.charAt(j);
		}
		// The table is assigned once here, before any constructor can read entries 0 and 1.
		strings = strs;
	}
}
