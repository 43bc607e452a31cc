package unnamed;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** A panel with a progress bar in percent, which may show a message. */
public class ProgressBar extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JProgressBar bar = new JProgressBar(0, 100);

	public ProgressBar() {
		super(new BorderLayout());
		add(bar, BorderLayout.CENTER);
	}

	/** A bar that shows progress, or only that work goes on when indeterminate. */
	public ProgressBar(boolean indeterminate) {
		this();
		bar.setIndeterminate(indeterminate);
	}

	public JProgressBar getProgressBar() {
		return bar;
	}

	public void setValue(float percent) {
		bar.setValue(Math.round(percent));
	}

	public float getValue() {
		return bar.getValue();
	}

	/** Shows the message on the bar. */
	public void setMessage(String message) {
		bar.setString(message);
		bar.setStringPainted(message != null);
	}
	/** What the cancel button does; null when the bar has none. */
	private javax.swing.JButton cancelButton;

	/**
	 * Makes the bar ready for a task: shown or not, determinate or not, with a cancel button or not, with the message
	 * and at the percentage.
	 */
	public void configure(boolean active, boolean determinate, boolean cancellable, String message, int percent) {
		bar.setIndeterminate(!determinate);
		setValue(percent);
		setMessage(message);
		if (cancelButton != null) {
			remove(cancelButton);
			cancelButton = null;
		}
		if (cancellable) {
			cancelButton = new javax.swing.JButton(Messages.get("dialog.cancel"));
			add(cancelButton, BorderLayout.EAST);
		}
		setActive(active);
	}

	/** Sets what the cancel button does. */
	public void setAction(java.awt.event.ActionListener action) {
		if (cancelButton != null) {
			for (java.awt.event.ActionListener old : cancelButton.getActionListeners()) {
				cancelButton.removeActionListener(old);
			}
			cancelButton.addActionListener(action);
		}
	}

	public void setCancelEnabled(boolean enabled) {
		if (cancelButton != null) {
			cancelButton.setEnabled(enabled);
		}
	}

	/** Shows the bar while a task runs, hides it after. */
	public void setActive(boolean active) {
		javax.swing.SwingUtilities.invokeLater(() -> {
			setVisible(active);
			revalidate();
		});
	}

	public void setIndeterminate(boolean indeterminate) {
		bar.setIndeterminate(indeterminate);
	}

	private volatile boolean cancelled;

	/** Marks the task the bar shows as cancelled (the cancel button's action does), or not. */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/** Whether the task the bar, when there is one, shows was cancelled. */
	public static boolean isCancelled(ProgressBar bar) {
		return bar != null && bar.cancelled;
	}

	/** Shows the message on the bar, when there is one, and makes it visible. */
	public static void setStatus(ProgressBar bar, String message) {
		if (bar != null) {
			bar.setMessage(message);
			bar.setActive(true);
		}
	}

	/** Puts the bar, when there is one, at 100 percent and hides it. */
	public static void finish(ProgressBar bar) {
		if (bar != null) {
			bar.setValue(100);
			bar.setIndeterminate(false);
			bar.setActive(false);
		}
	}
}
