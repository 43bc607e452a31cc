package unnamed;

import javax.swing.table.DefaultTableModel;

/** The rows of ItemPickerFrame's table of linked items: shown only, not edited in place. */
class ItemTableModel2 extends DefaultTableModel {
	private static final long serialVersionUID = 1L;
	private final ItemPickerFrame frame;

	ItemTableModel2(ItemPickerFrame frame, Object[][] data, Object[] columns) {
		super(data, columns);
		this.frame = frame;
	}

	ItemPickerFrame getFrame() {
		return frame;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
