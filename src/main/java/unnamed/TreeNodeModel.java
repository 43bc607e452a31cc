package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The tree of a project's tags for the tag import window: a row per group of the tag folder (name, category,
 * group) and under it a row per tag, each holding its body under "body". While active it is built on demand;
 * its listener hears when it was built again.
 */
public class TreeNodeModel {
	/** Hears that the tree was built again. */
	public interface Listener {
		void onRebuilt(TreeNodeModel model);
	}

	private final Database database;
	private final NodeRoot root = new NodeRoot("tags");
	private boolean active;
	private Listener listener;

	public TreeNodeModel(Database database) {
		this.database = database;
	}

	/** An active model builds its tree now and whenever it is asked to reload. */
	public void setActive(boolean active) {
		this.active = active;
		if (active)
			reload();
	}

	public boolean isActive() {
		return active;
	}

	public NodeRoot getRoot() {
		return root;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/** Builds the tree again from the tag folder (nothing while inactive). */
	public void reload() {
		if (!active)
			return;
		root.removeAllChildren();
		Folder tags = database.getRootGroup().findFolder(Category2.TagElements);
		if (tags != null)
			for (Constraint item : tags.getItems())
				add(root, item, tags.getTitle());
		if (listener != null)
			listener.onRebuilt(this);
	}

	private void add(DefaultMutableTreeNode parent, Constraint item, String group) {
		ConfigStore row = new ConfigStore();
		row.put("name", item.getTitle());
		if (item instanceof Body) {
			row.put("category", ((Body) item).getKind());
			row.put("group", group);
			row.put("body", item);
			root.addRow(parent, row);
		} else if (item instanceof Folder) {
			row.put("category", "group");
			row.put("group", group);
			DefaultMutableTreeNode node = root.addRow(parent, row);
			for (Constraint child : ((Folder) item).getItems())
				add(node, child, item.getTitle());
		}
	}
}
