package unnamed;

import javax.swing.table.DefaultTableModel;

/** The table model of a property editor's table: only the shown value column (1) can be edited. */
public class RowTableModel extends DefaultTableModel {
	private final Property<?> owner;

	public RowTableModel(Property<?> owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}

	/** The property editor the table belongs to. */
	public Property<?> getOwner() {
		return owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}
}
