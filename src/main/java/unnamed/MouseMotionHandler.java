package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Keeps the row under the pointer of a result table (its hovered row) and repaints the table when it changes. */
class MouseMotionHandler extends MouseMotionAdapter {
	private final ResultTable table;

	MouseMotionHandler(ResultTable table) {
		this.table = table;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int row = table.rowAtPoint(e.getPoint());
		if (table.hoveredRow.getAndSet(row) != row)
			table.repaint();
	}
}
