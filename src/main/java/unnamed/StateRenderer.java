/*
 * Renders a file-status cell as its text and, unless the row is selected, colours it by status;
 * selected rows keep the selection colours set by the default renderer.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Shows the state of a cached file in the file table, coloured by its status against the disk. */
class StateRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// A null value is drawn as empty text, while the raw value is still used below to pick the
		// colour.
		Component cell = super.getTableCellRendererComponent(table, value == null ? "" : value.toString(), isSelected,
				hasFocus, row, column);
		if (!isSelected) {
			// Any value not matched below keeps the table's own foreground.
			Color color = table.getForeground();
			if (value == FileStatus.NEW)
				color = new Color(0, 128, 0);
			else if (value == FileStatus.OUTDATED)
				color = new Color(200, 110, 0);
			else if (value == FileStatus.DELETED || value == FileStatus.ERROR)
				color = Color.RED;
			else if (value == FileStatus.IGNORED)
				color = Color.GRAY;
			cell.setForeground(color);
		}
		return cell;
	}
}
