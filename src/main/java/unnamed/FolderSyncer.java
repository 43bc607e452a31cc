package unnamed;

import java.util.ArrayList;

/** Copies the content of one folder into another (the folder of a cached file restored from its validation copy). */
public class FolderSyncer {
	private final Folder target;

	public FolderSyncer(Folder target) {
		this.target = target;
	}

	/** Copies the bodies and folders of the source into the target; with replace, the target is emptied first. */
	public void sync(Folder source, ImportOptions options, boolean replace) {
		if (source == null || source == target)
			return;
		if (replace)
			for (Constraint item : new ArrayList<>(target.getItems()))
				target.remove(item);
		copy(source, target, options);
	}

	private static void copy(Folder from, Folder into, ImportOptions options) {
		for (Constraint item : new ArrayList<>(from.getItems())) {
			if (item instanceof Folder)
				copy((Folder) item, Folder.open(into, item.getTitle()), options);
			else if (item instanceof Body)
				Database.cloneElement((Body) item, into, options);
		}
	}
}
