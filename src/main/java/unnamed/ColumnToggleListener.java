package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The check box of an edition in the feature matrix: shows or collapses that edition's table column. */
class ColumnToggleListener implements ActionListener {
	private final ColumnExportDialog owner;
	private final int column;

	ColumnToggleListener(ColumnExportDialog owner, int column) {
		this.owner = owner;
		this.column = column;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.setColumnWidths(column, 70, 100);
	}
}
