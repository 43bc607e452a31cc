package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * The tree-table model of a tree of nodes (Bundle and other TreeNodes) with the columns of header lines
 * ("name=Label; field=key; width=80"): a column shows the node's value under its field key.
 */
public class TreeModel extends AbstractTreeTableModel {
	private final String[] names;
	private final String[] fields;

	public TreeModel(Object root, String[] header) {
		super(root);
		List<String> n = new ArrayList<>();
		List<String> f = new ArrayList<>();
		if (header != null) {
			for (String line : header) {
				String name = null, field = null;
				for (String entry : line.replace("\t", "").split(";")) {
					String[] parts = entry.split("=", 2);
					if (parts.length < 2)
						continue;
					String key = parts[0].trim();
					if (key.equals("name"))
						name = parts[1].trim();
					else if (key.equals("field"))
						field = parts[1].trim();
				}
				if (name == null && field == null)
					continue;
				n.add(name != null ? name : field);
				f.add(field != null ? field : name);
			}
		}
		this.names = n.toArray(new String[0]);
		this.fields = f.toArray(new String[0]);
	}

	/** A model whose columns have the names and show the values under the fields (the same position in each list). */
	public TreeModel(Object root, List<String> names, List<String> fields) {
		this(root, headerOf(names, fields));
	}

	private static String[] headerOf(List<String> names, List<String> fields) {
		String[] header = new String[names.size()];
		for (int i = 0; i < header.length; i++)
			header[i] = "name=" + names.get(i) + ";field=" + (i < fields.size() ? fields.get(i) : names.get(i));
		return header;
	}

	/** The node and its descendants as rows: a bundle under the parent's when a parent is given. */
	public TreeNodeWrapper createWrapper(unnamed.TreeNode<?> node, TreeNodeWrapper parent) {
		return new TreeNodeWrapper(node, parent);
	}

	/** The key of the value shown in the column. */
	public String getField(int column) {
		return fields[column];
	}

	public String[] getColumnNames() {
		return names.clone();
	}

	@Override
	public int getColumnCount() {
		return Math.max(1, names.length);
	}

	@Override
	public String getColumnName(int column) {
		return names.length == 0 ? "" : names[column];
	}

	/** The value of the node's object under the field: a map's or store's entry, its text in the first column. */
	public static Object valueOf(Object node, String field) {
		Object value = node;
		if (node instanceof javax.swing.tree.DefaultMutableTreeNode
				&& ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject() != null)
			value = ((javax.swing.tree.DefaultMutableTreeNode) node).getUserObject();
		if (field == null)
			return value;
		if (value instanceof ModelTransferable && ((ModelTransferable) value).getModel() instanceof TreeItem)
			return ((TreeItem) ((ModelTransferable) value).getModel()).getAttribute(field);
		if (value instanceof ModelTransferable) // another item answers by key or getter, as TreeCellRenderer2 reads it
			try {
				return ((ModelTransferable) value).getProperty(field);
			} catch (Exception e) {
				return null;
			}
		if (value instanceof ConfigStore)
			return ((ConfigStore) value).get(field);
		if (value instanceof Map)
			return ((Map<?, ?>) value).get(field);
		return null;
	}

	@Override
	public Object getValueAt(Object node, int column) {
		Object value = names.length == 0 ? null : valueOf(node, fields[column]);
		if (value == null && column == 0)
			return String.valueOf(valueOf(node, null));
		return value;
	}

	@Override
	public Object getChild(Object parent, int index) {
		return ((TreeNode) parent).getChildAt(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return parent instanceof TreeNode ? ((TreeNode) parent).getChildCount() : 0;
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return parent instanceof TreeNode && child instanceof TreeNode ? ((TreeNode) parent).getIndex((TreeNode) child) : -1;
	}

	@Override
	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0;
	}

	/** Takes another root (a new snapshot of the tree) and tells the table. */
	public void setRoot(Object root) {
		this.root = root;
		reload();
	}

	/** Tells the table that the whole tree changed. */
	public void reload() {
		modelSupport.fireNewRoot();
	}
}
