package unnamed;

import java.util.ArrayList;

import javax.swing.JPanel;

/** The timeline panel of the dashboard (MainFrame2's main panel): it draws the timeline entries it holds. */
public class Panel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** The entries the timeline draws. */
	final Entries entries = new Entries();

	/** the scroll pane that shows the panel, and the part of the panel in view (ViewportListener keeps it) */
	javax.swing.JScrollPane scrollPane;
	java.awt.Rectangle viewRect;

	/** The timeline entries (Event2) of the panel, in drawing order. */
	static class Entries {
		final ArrayList<Evaluable> list = new ArrayList<>();
	}
}
