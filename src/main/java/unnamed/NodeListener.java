package unnamed;

/** Told when a node of the workspace's file tree changes its label or its image. */
public interface NodeListener {
	void labelChanged(NodeVisitor node);

	void imageChanged(NodeVisitor node);
}
