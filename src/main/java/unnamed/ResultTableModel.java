package unnamed;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The rows of a result table (ResultTable, FormPanel's table): editable, except in a table of results (a ResultTable), which only shows them. */
public class ResultTableModel extends DefaultTableModel {
	private final JComponent owner;

	public ResultTableModel(JComponent owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}

	public JComponent getOwner() {
		return owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return !(owner instanceof JTable);
	}
}
