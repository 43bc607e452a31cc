/*
 * Listens to the table model for edits in column 1 and parses each edited row's text as a length
 * in the current unit. It scales that length to metres, stores it in the settings' row values and
 * shows it in column 2.
 */
package unnamed;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/** Writes the lengths edited in a length table (column 1, in the current unit) back to the rows of the settings. */
public class TableSync {
	private final JTable table;
	private final Globals globals;

	public TableSync(JTable table, Globals globals) {
		this.table = table;
		this.globals = globals;
		table.getModel().addTableModelListener(this::onChange);
	}

	private void onChange(TableModelEvent e) {
		if (globals == null || e.getType() != TableModelEvent.UPDATE || e.getColumn() != 1)
			return;
		TableModel model = table.getModel();
		// The event's first row may be negative and its last row may pass the row count, so the
		// loop is clamped to both.
		for (int row = Math.max(0, e.getFirstRow()); row <= e.getLastRow() && row < model.getRowCount(); row++) {
			Object text = model.getValueAt(row, 1);
			try {
				double metres = Double.parseDouble(String.valueOf(text).trim()) * LengthUnit.current().getFactor();
				if (row < globals.getRows().getValues().size())
					globals.getRows().getValues().set(row, metres);
				// This write fires an update for column 2, which onChange skips, so it does not
				// recurse.
				model.setValueAt(metres, row, 2);
			} catch (NumberFormatException ex) {
				Log.Logger2.error("Not a length: " + text);
			}
		}
	}
}
