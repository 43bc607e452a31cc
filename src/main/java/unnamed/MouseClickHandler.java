package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/** Clicks on a result table: a right click selects the row under the pointer and opens its context menu. */
class MouseClickHandler extends MouseAdapter {
	private final ResultTable table;

	MouseClickHandler(ResultTable table) {
		this.table = table;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e))
			openMenu(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger())
			openMenu(e);
	}

	private void openMenu(MouseEvent e) {
		int row = table.rowAtPoint(e.getPoint());
		if (row < 0)
			return;
		table.setRowSelectionInterval(row, row);
		table.showContextMenu(table.convertRowIndexToModel(row), e);
	}
}
