/*
 * Presents a list of FileEntry rows as a Swing table, with each column index resolved through
 * Column.fromIndex to a title, a value class and a getter on the entry. Only the selection column
 * is editable: toggling it calls FileTable's shared instance to act on the entry, then redraws
 * that row. Any exception while reading or writing a cell is logged at debug level and not
 * rethrown.
 */
package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class ItemTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -1849750454719642016L;

	private final List<FileEntry> rows;
	
	public ItemTableModel(List<FileEntry> rows) {
		// The caller's list is kept by reference, so changes to it show only after fireRefresh or
		// another table event.
		this.rows = rows;
	}

	public void fireRefresh() {
		this.fireTableDataChanged();
	}
	
	@Override
	public int getRowCount() {
		return this.rows.size();
	}

	@Override
	public int getColumnCount() {
		// The model reports one column fewer than Column has constants.
		return Column.values().length-1;
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return Column.fromIndex(columnIndex).getTitle();
	}

	@Override
	public Class<?> getColumnClass(final int columnIndex) {
		return Column.fromIndex(columnIndex).getValueClass();
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		try {
			FileEntry item = this.rows.get(rowIndex);
			switch (Column.fromIndex(columnIndex)) {
			case selectionColumn:
				// Selection is the inverse of the ignored flag.
				return !item.isIgnored();

			case idColumn:
				return item.getId();
				
			case chargeColumn:
				return item.getCharge();

			case ignoredColumn:
				return item.isIgnored();

			case stateColumn:
				// Ignored entries show IGNORED whatever their stored state is.
				return item.isIgnored() ? FileStatus.IGNORED : item.getState();

			case subscriptionState:
				return item.getSubscription() == null ? "" :
						item.getSubscription().getLabel();
				
			case filteredColumn:
				return item.getFiltered();

			case projectIdColumn:
				return item.getProjectId();
				
			case projectNameColumn:
				return item.getProjectName();
				
			case dateColumn:
				return item.getDate();

			case nameColumn:
				return item.getName();
				
			case fileNameColumn:
				return item.getFileName();

			case originColumn:
				return item.getOrigin();

			case originUserColumn:
				return item.getOriginUser();

			case initialStateColumn:
				return item.getInitialState();

			case originDateColumn:
				return item.getOriginDate();
				
			case refreshColumn:
				return item.getRefresh();

			case importedIdColumn:
				return item.getImportedId();

			default:
				break;
			}
		} catch (Exception e) {
			// A failed lookup, such as a row index out of range, leaves the cell showing null.
			Log.Logger2.debug(Log.stackTrace(e));
		}

		return null;
	}
	
	public FileEntry getRow(int rowIndex) {
		return this.rows.get(rowIndex);
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		if (column == Column.selectionColumn.getIndex()) {
			return true;
		}    	
		return false;
	}

	@Override 
	public void setValueAt(final Object value, final int rowIndex, final int colIndex) {
		try {
			FileEntry item = this.rows.get(rowIndex);
			boolean changed = false;
			
			// set the selection value
			switch (Column.fromIndex(colIndex)) {
				case selectionColumn:
					// Checked maps to action 1 and unchecked to 3; a value that is not a Boolean
					// throws here and is logged below.
					int action = ((Boolean)value)
						? 1
						: 3;
					FileTable.getInstance().applyAction(item, action);
					changed = true;
					break;
				default:
					// do nothing
			}
			
			if (changed) {
				// force the update of the table row for this model item
				this.fireTableRowsUpdated(rowIndex, rowIndex);
			}
		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
    }
}
