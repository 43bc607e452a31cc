package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/** The root of a tree of rows (a store of a row's values in each node below it), as a TreeNodeModel builds it. */
public class NodeRoot extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	public NodeRoot(String name) {
		super(name);
	}

	/** Adds a row of these values under the parent (this root or a row); @return its node */
	public DefaultMutableTreeNode addRow(DefaultMutableTreeNode parent, ConfigStore values) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(values);
		parent.add(node);
		return node;
	}
}
