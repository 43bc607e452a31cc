/*
 * Shows a popup menu on the platform's popup gesture over a table. The row under the pointer is
 * selected first unless it is already selected, so an existing multi-row selection is kept.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;

/** Opens a table's copy menu at the pointer, the row under it selected first (CopyMenu). */
class TableMouseListener extends MouseAdapter {
	private final JTable table;
	private final JPopupMenu menu;

	TableMouseListener(JTable table, JPopupMenu menu) {
		this.table = table;
		this.menu = menu;
	}

	/**
	 * Both press and release are checked because platforms differ in which of the two reports the
	 * popup trigger.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		maybeShow(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		maybeShow(e);
	}

	private void maybeShow(MouseEvent e) {
		if (!e.isPopupTrigger())
			return;
		int row = table.rowAtPoint(e.getPoint());
		if (row >= 0 && !table.isRowSelected(row))
			table.setRowSelectionInterval(row, row);
		menu.show(e.getComponent(), e.getX(), e.getY());
	}
}
