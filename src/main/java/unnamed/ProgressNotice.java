package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** A notice of the notification host (Notifier): a text, with a progress bar while a task runs, or a button. */
public class ProgressNotice extends JPanel implements ActionPanel2 {
	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel();
	private final JProgressBar bar = new JProgressBar(0, 100);

	/** A notice of a running task, at the percentage. */
	public ProgressNotice(String text, int percent) {
		super(new BorderLayout());
		add(label, BorderLayout.NORTH);
		add(bar, BorderLayout.CENTER);
		update(text, percent);
	}

	/** A notice that only tells something; with an action, it has a button that runs it. */
	public ProgressNotice(String text, ActionListener action) {
		super(new BorderLayout());
		label.setText(text);
		add(label, BorderLayout.CENTER);
		if (action != null) {
			JButton button = new JButton(Messages.get("dialog.ok"));
			button.addActionListener(action);
			add(button, BorderLayout.EAST);
		}
	}

	public void update(String text, int percent) {
		label.setText(text);
		bar.setValue(Math.max(0, Math.min(100, percent)));
	}

	/** A message's text (Notifier.create's cards). */
	@Override
	public void setBodyText(String text) {
		label.setText(text);
	}

	public String getText() {
		return label.getText();
	}

	public int getPercent() {
		return bar.getValue();
	}
}
