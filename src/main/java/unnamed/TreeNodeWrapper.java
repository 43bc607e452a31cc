package unnamed;

/**
 * A bundle made from a tree node and its descendants, to be shown as a tree table's rows: a file node's row
 * carries the file node (as a transferable item), any other node its label.
 */
public class TreeNodeWrapper extends Bundle {
	private static final long serialVersionUID = 1L;

	private final transient TreeNode<?> node;

	/** Wraps the node and, below it, its children; the wrapper goes under the parent when there is one. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public TreeNodeWrapper(TreeNode<?> node, TreeNodeWrapper parent) {
		this.node = node;
		if (node instanceof NodeVisitor)
			add(new ModelTransferable(((NodeVisitor) node).getNode()));
		if (node != null)
			for (Object child : ((TreeNode) node).getChildren())
				new TreeNodeWrapper((TreeNode<?>) child, this);
		if (parent != null)
			parent.add(this);
	}

	/** The node wrapped, or null. */
	public TreeNode<?> getNode() {
		return node;
	}

	@Override
	public String toString() {
		return node == null ? "" : node.getLabel();
	}
}
