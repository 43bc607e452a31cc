package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * A node of the workspace's file tree seen as a tree node: its parent, children and label. The workspace
 * hands it out when a node is looked up, and its listeners get it when a node changes.
 */
public class NodeVisitor implements TreeNode<FileNode> {
	private final FileNode node;

	public NodeVisitor(FileNode node) {
		this.node = node;
	}

	/** The file node seen. */
	public FileNode getNode() {
		return node;
	}

	@Override
	public TreeNode<FileNode> getParent() {
		// Each call makes a new visitor, so compare visitors with equals, not ==.
		return node.getParent() == null ? null : new NodeVisitor(node.getParent());
	}

	/** Moves the node under the new parent (a file node seen through a visitor); false when it cannot. */
	@Override
	public boolean reparent(TreeNode<FileNode> newParent) {
		if (!(newParent instanceof NodeVisitor) || ((NodeVisitor) newParent).node == node)
			return false;
		// Moving a node under itself or its own descendant would make a cycle, so that is refused.
		for (FileNode p = ((NodeVisitor) newParent).node.getParent(); p != null; p = p.getParent())
			if (p == node)
				return false;
		// Detach from the old parent first so the node is never listed under two parents.
		if (node.getParent() != null)
			node.getParent().getChildren().remove(node);
		((NodeVisitor) newParent).node.addChild(node);
		return true;
	}

	@Override
	public Collection<TreeNode<FileNode>> getChildren() {
		List<TreeNode<FileNode>> children = new ArrayList<>();
		if (node.getChildren() != null)
			for (FileNode child : node.getChildren())
				children.add(new NodeVisitor(child));
		return children;
	}

	@Override
	public boolean addChild(TreeNode<FileNode> child) {
		// Goes through the child's reparent, so the same cycle checks apply.
		return child.reparent(this);
	}

	@Override
	public boolean removeChild(TreeNode<FileNode> child) {
		if (!(child instanceof NodeVisitor) || node.getChildren() == null)
			return false;
		FileNode other = ((NodeVisitor) child).node;
		if (!node.getChildren().remove(other))
			return false;
		other.setParent(null);
		return true;
	}

	/** Gives each descendant, depth first, to the consumer. */
	@Override
	public void forEachDescendant(Consumer<TreeNode<FileNode>> consumer) {
		if (consumer == null)
			return;
		for (TreeNode<FileNode> child : getChildren()) {
			consumer.accept(child);
			// Pre-order; recursion depth grows with tree depth.
			child.forEachDescendant(consumer);
		}
	}

	@Override
	public String getLabel() {
		return node.getLabel();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NodeVisitor && ((NodeVisitor) other).node == node;
	}

	@Override
	public int hashCode() {
		// Hashes by node identity to match equals, which compares nodes by reference.
		return System.identityHashCode(node);
	}
}
