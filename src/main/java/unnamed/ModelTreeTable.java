package unnamed;

import java.util.ArrayList;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

/**
 * The program's tree table (SwingX): the layer tables of MainWindow, the tag tree of MainFrame4, the record
 * table of MainWindow3 and the tables of MainFrame2 are all this class, built from a tree model with the
 * column settings read off the header lines (widths, precisions) and the detail entries.
 */
public class ModelTreeTable extends JXTreeTable implements FilterListener {
	private static final long serialVersionUID = 1L;

	/** What fills the table (a layer view, a node model, a controller ...), as the caller hands it in. */
	protected Object source;
	protected ConfigStore settings;
	protected ConfigStore columnWidths;
	protected ConfigStore columnPrecisions;
	protected ArrayList detailEntries;
	protected ConfigStore detailSelections;
	protected int rateColumn = -1;

	public ModelTreeTable(TreeTableModel model, ConfigStore settings, boolean freeze, int frozenColumns,
			ConfigStore widths, ConfigStore precisions, ArrayList detailEntries, ConfigStore detailSelections) {
		this(null, model, null, settings, freeze, frozenColumns, widths, precisions, detailEntries, detailSelections);
	}

	public ModelTreeTable(Object source, TreeTableModel model, ConfigStore settings, boolean freeze,
			int frozenColumns, ConfigStore widths, ConfigStore precisions, ArrayList detailEntries,
			ConfigStore detailSelections) {
		this(source, model, null, settings, freeze, frozenColumns, widths, precisions, detailEntries,
				detailSelections);
	}

	public ModelTreeTable(Object source, TreeTableModel model, String[] header, ConfigStore settings,
			boolean freeze, int frozenColumns, ConfigStore widths, ConfigStore precisions, ArrayList detailEntries,
			ConfigStore detailSelections) {
		super(model);
		this.source = source;
		this.settings = settings;
		this.columnWidths = widths;
		this.columnPrecisions = precisions;
		this.detailEntries = detailEntries;
		this.detailSelections = detailSelections;
		setRootVisible(false);
		setShowsRootHandles(true);
		setColumnControlVisible(true);
		setHorizontalScrollEnabled(freeze);
	}

	/** What fills this table. */
	public Object getSource() {
		return source;
	}

	/** Marks the rows whose node passes the filter: all opened, the matches selected, the first one shown. */
	@Override
	public void onAccepted(FilterEvent event) {
		CompositeCondition condition = event == null ? null : event.getCondition();
		clearSelection();
		if (condition == null)
			return;
		expandAll();
		int first = -1;
		for (int row = 0; row < getRowCount(); row++) {
			javax.swing.tree.TreePath path = getPathForRow(row);
			if (path != null && condition.matches(path.getLastPathComponent())) {
				addRowSelectionInterval(row, row);
				if (first < 0)
					first = row;
			}
		}
		if (first >= 0)
			scrollRowToVisible(first);
	}

	/** The filter was cleared: no row stays marked. */
	@Override
	public void onRejected(FilterEvent event) {
		clearSelection();
	}

	/**
	 * Takes the view settings: the row height under "rowHeight" when they have one, and the columns' widths
	 * read off the header (by column name).
	 */
	public void applySettings(ConfigStore view) {
		Object height = view != null ? view.get("rowHeight") : null;
		if (height instanceof Number && ((Number) height).intValue() > 0)
			setRowHeight(((Number) height).intValue());
		if (columnWidths == null)
			return;
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			javax.swing.table.TableColumn column = getColumnModel().getColumn(i);
			Object width = getTreeTableModel() instanceof TreeModel
					&& column.getModelIndex() < ((TreeModel) getTreeTableModel()).getColumnNames().length
							? columnWidths.get(((TreeModel) getTreeTableModel()).getField(column.getModelIndex()))
					: null;
			if (width instanceof Number)
				column.setPreferredWidth(((Number) width).intValue());
		}
	}

	/** Lists the records: a row under the root for each (a store or map of the columns' values). */
	public void setRecords(java.util.Collection<?> records) {
		Object root = getTreeTableModel().getRoot();
		if (!(root instanceof javax.swing.tree.DefaultMutableTreeNode))
			return;
		javax.swing.tree.DefaultMutableTreeNode node = (javax.swing.tree.DefaultMutableTreeNode) root;
		node.removeAllChildren();
		if (records != null)
			for (Object record : records)
				node.add(new javax.swing.tree.DefaultMutableTreeNode(record, false));
		if (getTreeTableModel() instanceof TreeModel)
			((TreeModel) getTreeTableModel()).reload();
	}

	/** The column that shows rates (drawn by RateCellRenderer), or -1. */
	public int getRateColumn() {
		return rateColumn;
	}
}
