package unnamed;

import javax.swing.JPanel;

/** An empty panel that takes the free space of a form. */
public class PlaceholderPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public PlaceholderPanel() {
		setOpaque(false);
	}
}
