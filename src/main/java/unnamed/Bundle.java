package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree of transferable model items, the snapshot of a tree of the program that its views show and that
 * drag-and-drop and export carry: the bundle's own item and its child bundles. Finishing a bundle closes it.
 */
public class Bundle extends DefaultMutableTreeNode {
	private static final long serialVersionUID = 1L;

	private boolean finished;

	/** Puts the item in this bundle: as its own item when it has none yet, else in a child bundle. */
	public void add(ModelTransferable item) {
		if (getUserObject() == null && getChildCount() == 0) {
			checkOpen();
			setUserObject(item);
			return;
		}
		Bundle child = new Bundle();
		child.add(item);
		add(child);
	}

	/** Adds the bundle as the last child of this one. */
	public void add(Bundle child) {
		checkOpen();
		super.add(child);
	}

	/** This bundle's own item, or null. */
	public ModelTransferable getContent() {
		return (ModelTransferable) getUserObject();
	}

	/** Closes the bundle: nothing more can be put in it. */
	public void finish() {
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	private void checkOpen() {
		if (finished)
			throw new IllegalStateException("the bundle is finished");
	}
}
