/*
 * Every structure query (child, count, index) reads the parent ViewNode's getChildren list and
 * casts each node to ViewNode.
 */
package unnamed;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/** The model of a check tree-table: rows of ViewNode, a name column and a check column (checkable rows only). */
public class NodeTreeModel extends AbstractTreeTableModel {
	public NodeTreeModel(ViewNode root) {
		super(root);
	}

	@Override
	public ViewNode getRoot() {
		return (ViewNode) super.getRoot();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? Messages.get("tree.selector.name") : Messages.get("tree.selector.attached");
	}

	@Override
	public Class<?> getColumnClass(int column) {
		// A Boolean class for column 1 makes the table draw a check box there; column 0 keeps the
		// superclass default.
		return column == 1 ? Boolean.class : super.getColumnClass(column);
	}

	@Override
	public Object getValueAt(Object node, int column) {
		ViewNode row = (ViewNode) node;
		// Rows that are not checkable return null in column 1 rather than false.
		return column == 0 ? row.toString() : row.isCheckable() ? row.isChecked() : null;
	}

	@Override
	public Object getChild(Object parent, int index) {
		return ((ViewNode) parent).getChildren().get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return ((ViewNode) parent).getChildren().size();
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// indexOf returns -1 for a child that is not under the parent, as the tree model contract
		// expects.
		return ((ViewNode) parent).getChildren().indexOf(child);
	}
}
