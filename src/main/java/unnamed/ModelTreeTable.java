package unnamed;

import java.util.ArrayList;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

/**
 * The program's tree table (SwingX): the layer tables of MainWindow, the tag tree of MainFrame4, the record
 * table of MainWindow3 and the tables of MainFrame2 are all this class, built from a tree model with the
 * column settings read off the header lines (widths, precisions) and the detail entries.
 */
public class ModelTreeTable extends JXTreeTable implements FilterListener, java.awt.event.MouseListener,
		java.awt.event.KeyListener, javax.swing.event.TreeSelectionListener {
	private static final long serialVersionUID = 1L;

	/** What fills the table (a layer view, a node model, a controller ...), as the caller hands it in. */
	protected Object source;
	protected ConfigStore settings;
	protected ConfigStore columnWidths;
	protected ConfigStore columnPrecisions;
	protected ArrayList detailEntries;
	protected ConfigStore detailSelections;
	protected int rateColumn = -1;
	/** The lead of the tree selection and its node (a Bundle of a snapshot), or null. */
	protected javax.swing.tree.TreePath leadPath;
	protected Bundle leadNode;
	private boolean disabled;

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
		addMouseListener(this);
		addKeyListener(this);
		addTreeSelectionListener(this);
	}

	/** A plain table of the model: the tree drawn with the renderer, rows picked in the selection mode. */
	public ModelTreeTable(TreeTableModel model, javax.swing.tree.TreeCellRenderer renderer, int selectionMode) {
		this(null, model, null, null, false, 0, null, null, null, null);
		if (renderer != null)
			setTreeCellRenderer(renderer);
		setSelectionMode(selectionMode);
	}

	/** The search field's column of a table of named items (FilterPanel's spec): the name. */
	public static final String[] defaultColumn = { "name=name;field=name" };

	/** The folder the rows' files are under (the workspace file picker's), or null. */
	private java.nio.file.Path baseFolder;

	public void setBaseFolder(java.nio.file.Path baseFolder) {
		this.baseFolder = baseFolder;
	}

	public java.nio.file.Path getBaseFolder() {
		return baseFolder;
	}

	/** Shows the rows of the bundle (a new root of the tree model), all opened. */
	public void setRoot(Bundle root) {
		loadTree(root, true, false);
	}

	/**
	 * The item of the selected row (the model of its bundle's transferable), or null when the row holds none; with
	 * no row selected, the item selected when a filter was cleared, else null. The caller names the type it expects.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getSelectedNode() {
		int row = getSelectedRow();
		javax.swing.tree.TreePath path = row < 0 ? null : getPathForRow(row);
		Object node = path == null ? null : path.getLastPathComponent();
		ModelTransferable item = node instanceof Bundle ? ((Bundle) node).getContent() : null;
		return item != null ? (T) item.getModel() : row < 0 ? (T) keptSelection : null;
	}

	/** The item selected when a filter was cleared (which clears the selection), until a row is selected again. */
	private Object keptSelection;

	/** While disabled the table takes no changes of its tree. */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean getDisabled() {
		return disabled;
	}

	/**
	 * Shows the tree of the snapshot (its root a Bundle): the rows opened all when expand is set, the panel
	 * refreshed when refresh is set; a tree without rows runs the empty task.
	 */
	public void loadTree(Bundle root, boolean expand, boolean refresh) {
		if (getTreeTableModel() instanceof TreeModel)
			((TreeModel) getTreeTableModel()).setRoot(root);
		if (expand)
			expandAll();
		if (root == null || root.getChildCount() == 0)
			emptyTask().run();
		if (refresh)
			refreshPanel();
	}

	/** Shows what the table's rows stand for again (nothing here). */
	protected void refreshPanel() {
	}

	/** What is done when the table is loaded without rows (nothing here). */
	protected Runnable emptyTask() {
		return () -> {
		};
	}

	/** A press of another button than the first selects the row under the pointer first, as the first does. */
	@Override
	public void mousePressed(java.awt.event.MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		if (!javax.swing.SwingUtilities.isLeftMouseButton(e) && row >= 0 && !isRowSelected(row))
			setRowSelectionInterval(row, row);
	}

	@Override
	public void mouseClicked(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseReleased(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseEntered(java.awt.event.MouseEvent e) {
	}

	@Override
	public void mouseExited(java.awt.event.MouseEvent e) {
	}

	@Override
	public void keyTyped(java.awt.event.KeyEvent e) {
	}

	@Override
	public void keyPressed(java.awt.event.KeyEvent e) {
	}

	@Override
	public void keyReleased(java.awt.event.KeyEvent e) {
	}

	/** Keeps the lead of the tree selection and its node. */
	@Override
	public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
		leadPath = e.getNewLeadSelectionPath();
		Object last = leadPath == null ? null : leadPath.getLastPathComponent();
		leadNode = last instanceof Bundle ? (Bundle) last : null;
		if (leadPath != null)
			keptSelection = null;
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
		keptSelection = getSelectedNode();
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
