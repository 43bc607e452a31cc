/*
 * Keeps the path's points and the table's rows in step, index for index. After the user confirms,
 * the point and its row are removed together and the remaining points are renumbered.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/** Mouse handler of the path recorder's table (PointEditorFrame): a right click on a waypoint offers to remove it. */
public class MouseHandler2 extends MouseAdapter {
	private final PointEditorFrame frame;

	public MouseHandler2(PointEditorFrame frame) {
		this.frame = frame;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (!SwingUtilities.isRightMouseButton(e))
			return;
		int row = frame.table.rowAtPoint(e.getPoint());
		// A press on no row (-1), or on a row past the path's points, is ignored.
		if (row < 0 || row >= frame.path.getPoints().size())
			return;
		if (JOptionPane.showConfirmDialog(frame, Messages.get("waypoint.remove"), frame.getTitle(),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		frame.path.removePoint(frame.path.getPoints().get(row));
		DefaultTableModel model = (DefaultTableModel) frame.table.getModel();
		model.removeRow(row);
		// Ids and column 0 are rewritten from 0, so removing row 1 of three leaves ids 0 and 1.
		for (int i = 0; i < frame.path.getPoints().size(); i++) {
			frame.path.getPoints().get(i).setId(i);
			model.setValueAt(i, i, 0);
		}
	}
}
