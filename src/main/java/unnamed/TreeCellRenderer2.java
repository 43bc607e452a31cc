package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a row of a tree of items: the item's text under the text key, its picture (a file node's image scaled
 * to the icon size) or the tree's folder or leaf icon, and the values under the detail keys as the tooltip.
 */
public class TreeCellRenderer2 extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	private final List<String> detailKeys;
	private final String textKey;
	private final int width;
	private final int iconSize;

	public TreeCellRenderer2(List<String> detailKeys, String textKey, int width, int iconSize) {
		this.detailKeys = detailKeys == null ? new ArrayList<>() : new ArrayList<>(detailKeys);
		this.textKey = textKey;
		this.width = width;
		this.iconSize = iconSize;
	}

	/** The value of the row's item under the key, or null. */
	static Object valueOf(Object value, String key) {
		Object item = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : value;
		if (item instanceof ModelTransferable) {
			Evaluable model = ((ModelTransferable) item).getModel();
			if (model instanceof TreeItem)
				return ((TreeItem) model).getAttribute(key);
			try {
				return ((ModelTransferable) item).getProperty(key);
			} catch (Exception e) {
				return null;
			}
		}
		return TreeModel.valueOf(value, key);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		Object text = valueOf(value, textKey);
		setText(text != null ? text.toString() : String.valueOf(value));
		Object item = value instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) value).getUserObject() : null;
		if (item instanceof ModelTransferable && ((ModelTransferable) item).getModel() instanceof FileNode) {
			Icon picture = ((FileNode) ((ModelTransferable) item).getModel()).getScaledIcon(iconSize);
			if (picture != null)
				setIcon(picture);
		}
		List<String> details = new ArrayList<>();
		for (String key : detailKeys) {
			Object detail = valueOf(value, key);
			if (detail != null)
				details.add(detail.toString());
		}
		setToolTipText(details.isEmpty() ? null : String.join(", ", details));
		return this;
	}

	/** The row is at most as wide as the width given. */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return size == null ? null : new Dimension(Math.min(size.width, width), size.height);
	}
}
