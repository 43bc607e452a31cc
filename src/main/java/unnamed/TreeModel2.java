package unnamed;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

/**
 * The project's history tree: a node for each edit state, in the order they were made. Its changes go to
 * the TreeListener3s (the history table, set with setTable, listens to them) and it gives its snapshot
 * as a Bundle.
 */
public class TreeModel2 {
	/** Guard holder of the obfuscated callers: null is the plain program. */
	private static int[] guard;

	private final Object owner;
	private final ArrayList<TreeNode5> nodes = new ArrayList<>();
	private final EventListenerList listeners = new EventListenerList();
	private ModelTreeTable table;

	public TreeModel2(Object owner) {
		this.owner = owner;
	}

	public static int[] getGuard() {
		return guard;
	}

	public static void setGuard(int[] value) {
		guard = value;
	}

	/** The program context or project the tree belongs to. */
	public Object getOwner() {
		return owner;
	}

	public void addListener(TreeListener3 listener) {
		removeListener(listener);
		listeners.add(TreeListener3.class, listener);
	}

	public void removeListener(TreeListener3 listener) {
		listeners.remove(TreeListener3.class, listener);
	}

	/** The table that shows this tree; it listens to the tree's changes when it can. */
	public void setTable(ModelTreeTable table) {
		if (this.table instanceof TreeListener3)
			removeListener((TreeListener3) this.table);
		this.table = table;
		if (table instanceof TreeListener3)
			addListener((TreeListener3) table);
	}

	public ModelTreeTable getTable() {
		return table;
	}

	public ArrayList<TreeNode5> getNodes() {
		return nodes;
	}

	/** Adds a node for the edit state. */
	public TreeNode5 add(EditState state) {
		TreeNode5 node = new TreeNode5(state);
		nodes.add(node);
		TreeChangeEvent event = new TreeChangeEvent(this, node);
		for (TreeListener3 listener : listeners.getListeners(TreeListener3.class))
			listener.nodeAdded(event);
		return node;
	}

	/** Removes the edit state's node, if it has one. */
	public void remove(EditState state) {
		TreeNode5 node = find(state);
		if (node == null)
			return;
		nodes.remove(node);
		TreeChangeEvent event = new TreeChangeEvent(this, node);
		for (TreeListener3 listener : listeners.getListeners(TreeListener3.class))
			listener.nodeRemoved(event);
	}

	/** Tells the listeners that the edit state changed. */
	public void changed(EditState state) {
		TreeNode5 node = find(state);
		if (node == null)
			return;
		TreeChangeEvent event = new TreeChangeEvent(this, node);
		for (TreeListener3 listener : listeners.getListeners(TreeListener3.class))
			listener.nodeChanged(event);
	}

	public TreeNode5 find(EditState state) {
		for (TreeNode5 node : nodes)
			if (node.getItem() == state)
				return node;
		return null;
	}

	/** The tree as a bundle: the root (no model) with a child bundle for each node. */
	public Bundle snapshot() {
		Bundle root = new Bundle();
		root.add(new ModelTransferable(null));
		for (TreeNode5 node : nodes)
			root.add(node.toTree(false));
		return root;
	}

	/** The tree as a bundle, to fill a table with. */
	public Bundle getRoot() {
		return snapshot();
	}
}
