package unnamed;

import java.util.function.Consumer;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Hands the item of the row selected in a result table to the action (when one is given) and logs the choice. */
class TableSelectionListener implements ListSelectionListener {
	private final JTable table;
	private final Consumer<ClickableItem> action;
	private final String message;
	private final ResultTable results;

	TableSelectionListener(JTable table, Consumer<ClickableItem> action, String message, ResultTable results) {
		this.table = table;
		this.action = action;
		this.message = message;
		this.results = results;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting())
			return;
		int row = table.getSelectedRow();
		if (row < 0)
			return;
		ClickableItem item = results.getItemAt(table.convertRowIndexToModel(row));
		Log.Logger2.debug(message + row);
		if (action != null && item != null)
			action.accept(item.getTarget());
	}
}
