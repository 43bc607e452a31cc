package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** A list of item panels (ListItemPanel), one under the other, in a scroll pane; AddPanelAction puts a new one at the top. */
public class ItemPanelList extends JPanel {
	private static final long serialVersionUID = 1L;

	/** the panels of the list, in a column */
	final JPanel content = new JPanel(new GridBagLayout());

	public ItemPanelList() {
		super(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout());
		top.add(content, BorderLayout.NORTH);
		add(new JScrollPane(top), BorderLayout.CENTER);
	}
}
