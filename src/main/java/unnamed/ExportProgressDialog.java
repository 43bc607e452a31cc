package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/** A modal dialog that shows an export's message, its progress and its status until it is hidden. */
public class ExportProgressDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private final JLabel messageLabel = new JLabel();
	private final JLabel statusLabel = new JLabel(" ");
	private final JProgressBar bar = new JProgressBar(0, 100);

	public ExportProgressDialog(Window owner, Dialog.ModalityType modality, String message, boolean showProgress,
			boolean showStatus, String title) {
		super(owner, title, modality);
		JPanel content = new JPanel(new BorderLayout(5, 5));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.add(messageLabel, BorderLayout.NORTH);
		bar.setVisible(showProgress);
		content.add(bar, BorderLayout.CENTER);
		statusLabel.setVisible(showStatus);
		content.add(statusLabel, BorderLayout.SOUTH);
		setContentPane(content);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setMessage(message);
	}

	/** set once the work is over: a dialog hidden before it was shown does not show (and block) any more */
	private volatile boolean done;

	public void setMessage(String message) {
		done = false;
		SwingUtilities.invokeLater(() -> {
			messageLabel.setText(message);
			pack();
			setLocationRelativeTo(getOwner());
		});
	}

	/** @param progress the share done, 0 to 1 */
	public void setProgress(Float progress) {
		SwingUtilities.invokeLater(() -> bar.setValue(Math.round(100 * Math.max(0f, Math.min(1f, progress)))));
	}

	public void setStatus(String status) {
		SwingUtilities.invokeLater(() -> statusLabel.setText(status));
	}

	/** Shows the dialog (it blocks while modal, until hidden). */
	@Override
	@SuppressWarnings("deprecation")
	public void show() {
		if (!done)
			super.show();
	}

	/** Hides the dialog, from any thread. */
	@Override
	@SuppressWarnings("deprecation")
	public void hide() {
		done = true;
		if (SwingUtilities.isEventDispatchThread())
			super.hide();
		else
			SwingUtilities.invokeLater(super::hide);
	}
}
