package unnamed;

import java.util.EventObject;

/** A change of the history tree (TreeModel2): the tree and the node concerned. */
public class TreeChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final TreeNode5 node;

	public TreeChangeEvent(TreeModel2 tree, TreeNode5 node) {
		super(tree);
		this.node = node;
	}

	public TreeNode5 getNode() {
		return node;
	}
}
