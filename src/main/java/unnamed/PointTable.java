package unnamed;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The table of a waypoint editor: one row selected at a time, columns in their order. */
public class PointTable extends JTable {
	private static final long serialVersionUID = 1L;

	private final JFrame owner;

	public PointTable(JFrame owner, TableModel model) {
		super(model);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}

	public JFrame getOwner() {
		return owner;
	}
}
