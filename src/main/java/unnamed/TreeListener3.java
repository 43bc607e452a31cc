package unnamed;

import java.util.EventListener;

/** Listens to the changes of the project's history tree (TreeModel2). */
public interface TreeListener3 extends EventListener {
	void nodeAdded(TreeChangeEvent event);

	void nodeReplaced(TreeChangeEvent event);

	void nodeRemoved(TreeChangeEvent event);

	void nodeChanged(TreeChangeEvent event);

	void nodeMoved(TreeChangeEvent event);
}
