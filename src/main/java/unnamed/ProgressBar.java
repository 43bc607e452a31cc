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
}
