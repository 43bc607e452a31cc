package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;
import java.util.stream.Stream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is an {@link AbstractList} that provides a read-only view onto a {@link NodeList}.
 */
final class NodeListView extends AbstractList<Node> implements RandomAccess {
	private final NodeList nodes;

	/**
	 * Constructs a view onto the specified {@link NodeList}.
	 * @param nodes the {@link NodeList} on which this is a view
	 */
	NodeListView(NodeList nodes) {
		this.nodes = nodes;
	}

	NodeListView(){
		this.nodes=new NodeListAdapter(this);
	}


	@Override
	public Node get(int i) {
		return nodes.item(i);
	}

	@Override
	public int size() {
		return nodes.getLength();
	}

	/**
	 * Gets the {@link Element}s in this view.
	 * @return a stream of {@link Element}s
	 */
	public Stream<Element> elements() {
		return stream().filter(Element.class::isInstance).map(Element.class::cast);
	}
}
