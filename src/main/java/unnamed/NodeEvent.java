package unnamed;

import java.util.EventObject;

/** A change of a node of the item tree; the node stands for the item the property panels show. */
public class NodeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/** A node of the item tree: the item it stands for. */
	public interface Node {
		BaseItem getItem();
	}

	private final Node node;

	public NodeEvent(Object source, Node node) {
		super(source);
		this.node = node;
	}

	public Node getNode() {
		return node;
	}
}
