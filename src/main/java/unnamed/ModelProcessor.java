package unnamed;

import java.util.ArrayList;

/**
 * The last step of a model import (ModelImporter, ImportResolver): the folder tree read is cut to the entry's depth
 * (the bodies of deeper folders go into their ancestor at that depth), to the bodies whose names match the filter, and
 * to the limit of bodies; the root takes the name asked for and keeps the model's stream (its dialect and bytes).
 */
public class ModelProcessor implements Runnable {
	private final Folder root;
	private final String name;
	private final Dialect dialect;
	private final byte[] data;
	private final int depth;
	private final int limit;
	private final String filter;

	/** As ModelImporter runs it, on the tree read from a model stream. */
	public ModelProcessor(Folder root, String name, Dialect dialect, boolean strict, boolean local, boolean top, int depth,
			boolean merge, ImportOptions options, Object target, String filter, int limit, byte[] data, boolean notify,
			Node2 tree, ConfigStore lookup, Object extra) {
		this(root, name, dialect, depth, limit, filter, data);
	}

	/** As ImportResolver runs it, on the tree of an RVM file. */
	public ModelProcessor(Folder root, String name, Dialect dialect, boolean strict, boolean exterior, boolean top, int depth,
			int limit, ImportOptions options, Object target, String filter, boolean primaries, byte[] data, boolean notify,
			Node2 tree, ConfigStore lookup, Object extra) {
		this(root, name, dialect, depth, limit, filter, data);
	}

	private ModelProcessor(Folder root, String name, Dialect dialect, int depth, int limit, String filter, byte[] data) {
		this.root = root;
		this.name = name;
		this.dialect = dialect;
		this.data = data;
		this.depth = depth;
		this.limit = limit;
		this.filter = filter;
	}

	@Override
	public void run() {
		if (root == null)
			return;
		if (name != null)
			root.setName(name);
		cut(root, 0, new int[1]);
		ModelInfo info = new ModelInfo();
		info.name = root.getTitle();
		info.dialect = dialect.toString();
		info.buffer = data;
		root.setModelInfo(info);
	}

	private void cut(Folder folder, int level, int[] kept) {
		for (Constraint item : new ArrayList<>(folder.getItems())) {
			if (item instanceof Folder) {
				Folder sub = (Folder) item;
				cut(sub, level + 1, kept);
				if (level + 1 > depth) {
					folder.remove(sub);
					for (Constraint inner : new ArrayList<>(sub.getItems())) {
						sub.remove(inner);
						folder.add(inner);
					}
				}
			} else if (filter != null && !item.getTitle().matches(filter) || kept[0] >= limit)
				folder.remove(item);
			else
				kept[0]++;
		}
	}
}
