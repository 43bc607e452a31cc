package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** ItemPickerFrame's table of the items linked to the current one: one row selected at a time, sortable. */
class ItemTable extends JTable {
	private static final long serialVersionUID = 1L;
	private final ItemPickerFrame frame;

	ItemTable(ItemPickerFrame frame, TableModel model) {
		super(model);
		this.frame = frame;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setAutoCreateRowSorter(true);
		setFillsViewportHeight(true);
	}

	/** The linked item of the view row, or null. */
	EditState getItemAt(int viewRow) {
		int row = viewRow < 0 ? -1 : convertRowIndexToModel(viewRow);
		return row >= 0 && row < frame.getItems().size() ? frame.getItems().get(row) : null;
	}
}
