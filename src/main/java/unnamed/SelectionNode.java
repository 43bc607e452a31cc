package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A node of a selection tree (ListenerManager's selected node): a value and child nodes. */
public class SelectionNode {
	private final Object value;
	private final List<SelectionNode> children = new ArrayList<>();

	public SelectionNode(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	/** The child nodes; empty when there are none. */
	public List<SelectionNode> getChildren() {
		return children;
	}

	public SelectionNode addChild(Object childValue) {
		SelectionNode child = new SelectionNode(childValue);
		children.add(child);
		return child;
	}

	/** Removes the children that hold the value. */
	public void removeChild(Object childValue) {
		children.removeIf(child -> child.value == childValue);
	}

	/**
	 * The node as a bundle of transferable items, as drag-and-drop and export take it: its own item and, unless only
	 * the node under the pointer is asked for (hover), its children's.
	 */
	public Bundle getAccessible(boolean hover) {
		Bundle bundle = new Bundle();
		if (value instanceof ModelTransferable)
			bundle.add((ModelTransferable) value);
		if (!hover)
			for (SelectionNode child : children)
				bundle.add(child.getAccessible(false));
		bundle.finish();
		return bundle;
	}
}
