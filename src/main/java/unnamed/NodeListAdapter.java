package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A DOM {@link NodeList} of nodes of its own, made for a list view that starts empty. */
final class NodeListAdapter implements NodeList {
	private final List<Node> nodes = new ArrayList<>();
	final List<Node> owner;

	NodeListAdapter(List<Node> owner) {
		this.owner = owner;
	}

	@Override
	public Node item(int index) {
		return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
	}

	@Override
	public int getLength() {
		return nodes.size();
	}
}
