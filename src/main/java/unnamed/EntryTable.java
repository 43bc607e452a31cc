package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;

/**
 * The table of a body's point entries in ListDialog: copies of the entries (so that a cancelled dialog changes
 * nothing), edited in place where an entry is editable, with the snapshot the body saved last.
 */
public class EntryTable {

	/** The rows of the table; also its editor, which removes rows. */
	public static class Model extends AbstractTableModel {
		private static final long serialVersionUID = 1L;
		private final List<Column2> rows = new ArrayList<>();

		/** The entry of the row, or null when there is none. */
		public Column2 getEntry(int row) {
			return row >= 0 && row < rows.size() ? rows.get(row) : null;
		}

		/**
		 * Ignores a row out of range. The event names only the removed row, so the table keeps the
		 * selection and state of the other rows.
		 */
		public void removeAt(int row) {
			if (row < 0 || row >= rows.size())
				return;
			rows.remove(row);
			fireTableRowsDeleted(row, row);
		}

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return TableColumns.ALL.length;
		}

		@Override
		public String getColumnName(int column) {
			return Messages.get(TableColumns.ALL[column].getHeader());
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return TableColumns.ALL[column].getType();
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// The id and edit-mode columns are never editable, even in an editable entry.
			return rows.get(row).isEditable() && column != TableColumns.idColumn.getIndex()
					&& column != TableColumns.editModeColumn.getIndex();
		}

		@Override
		public Object getValueAt(int row, int column) {
			Column2 e = rows.get(row);
			switch (column) {
			case 0:
				return e.isActive();
			case 1:
				return e.getId();
			case 2:
				return e.getName();
			case 3:
				return (double) e.getPosition().x;
			case 4:
				return (double) e.getPosition().y;
			case 5:
				return (double) e.getPosition().z;
			case 6:
				return e.getComment();
			default:
				// Every other column (the last) shows whether the user defined the entry or it
				// came from the data.
				return e.getType() == EntryType.USER_DEFINED ? Messages.get("pointTable.user") : Messages.get("pointTable.data");
			}
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			Column2 e = rows.get(row);
			// Each coordinate is changed on the point the entry returned, then handed back with
			// setPosition so the entry takes it.
			Sandbox.Point32 p = e.getPosition();
			switch (column) {
			case 0:
				e.setActive(Boolean.TRUE.equals(value));
				break;
			case 2:
				e.setName(String.valueOf(value));
				break;
			case 3:
				p.x = ((Number) value).floatValue();
				e.setPosition(p);
				break;
			case 4:
				p.y = ((Number) value).floatValue();
				e.setPosition(p);
				break;
			case 5:
				p.z = ((Number) value).floatValue();
				e.setPosition(p);
				break;
			case 6:
				e.setComment(String.valueOf(value));
				break;
			default:
				// The columns that can't be edited change nothing and fire no event.
				return;
			}
			fireTableCellUpdated(row, column);
		}
	}

	private final Model model = new Model();
	private final JXTable table = new JXTable(model);
	private List<Column2> saved = new ArrayList<>();

	public JXTable getTable() {
		return table;
	}

	public Model getModel() {
		return model;
	}

	/**
	 * The same model as getModel: the rows are edited and removed through it.
	 */
	public Model getEditor() {
		return model;
	}

	/** Adds a copy of the entry as the last row. */
	public void addEntry(Column2 entry) {
		// Only a copy is kept, so edits in the table leave the caller's entry as it was.
		model.rows.add(entry.copy());
		model.fireTableRowsInserted(model.rows.size() - 1, model.rows.size() - 1);
	}

	/** Shows the column of the model index (again), at its place. */
	public void addColumn(int modelIndex) {
		// A hidden column has no view index (-1), so a column already shown is left as it is.
		if (table.convertColumnIndexToView(modelIndex) >= 0)
			return;
		// getColumns(true) includes the hidden columns, which are the ones to find here.
		for (TableColumn column : table.getColumns(true))
			if (column.getModelIndex() == modelIndex)
				table.getColumnExt(column.getIdentifier()).setVisible(true);
	}

	/** Takes the snapshot the body saved last (what a reload shows). */
	public void setEntries(List<Column2> snapshot) {
		// A null snapshot counts as an empty one. The list is kept as given; reload copies from
		// it.
		saved = snapshot == null ? new ArrayList<>() : snapshot;
	}

	/** The rows of the table (the copies being edited). */
	public List<Column2> getEntries() {
		// The live list: changes made to it directly fire no table events.
		return model.rows;
	}

	/** Copies of the rows as they are now. */
	public List<Column2> getSnapshot() {
		List<Column2> copies = new ArrayList<>();
		for (Column2 e : model.rows)
			copies.add(e.copy());
		return copies;
	}

	/** Shows the snapshot saved last again, in place of the rows (when the data changed elsewhere). */
	public void reload() {
		// Each saved entry is copied again, so edits after a reload never reach the saved
		// snapshot.
		model.rows.clear();
		for (Column2 e : saved)
			model.rows.add(e.copy());
		model.fireTableDataChanged();
	}
}
