package unnamed;

import javax.swing.JFrame;
import javax.swing.table.DefaultTableModel;

/** The rows of a waypoint editor's table; its cells are changed through the editor, not typed in. */
public class PointTableModel extends DefaultTableModel {
	private static final long serialVersionUID = 1L;

	private final JFrame owner;

	public PointTableModel(JFrame owner, Object[][] data, Object[] columns) {
		super(data, columns);
		this.owner = owner;
	}

	public JFrame getOwner() {
		return owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
