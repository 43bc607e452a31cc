package unnamed;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/** Logs the changes of a table's tree model (nodes changed, added, removed, a new structure). */
public class TreeListener implements TreeModelListener {
	@Override
	public void treeNodesChanged(TreeModelEvent e) {
		Log.Logger2.trace("tree nodes changed: " + e.getTreePath());
	}

	@Override
	public void treeNodesInserted(TreeModelEvent e) {
		Log.Logger2.trace("tree nodes inserted: " + e.getTreePath());
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {
		Log.Logger2.trace("tree nodes removed: " + e.getTreePath());
	}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
		Log.Logger2.trace("tree structure changed: " + e.getTreePath());
	}
}
