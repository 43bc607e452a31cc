package unnamed;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/** A frame that shows one image in a scroll pane; its reset action (OwnerResetAction) resets the image's scale. */
public class MainFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	/** the image shown */
	static final ImageLabel imageLabel = new ImageLabel();

	public MainFrame(String title) {
		super(title);
		// The label is static and shared by every frame. A Swing component has one parent, so the
		// frame built last holds it.
		add(new JScrollPane(imageLabel));
	}
}
