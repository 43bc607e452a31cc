package unnamed;

import java.util.Set;

/** Writes a set of items away (ItemSaveTask hands them over in the background). */
public interface ItemSaver {
	/** Saves the items; with notify, the listeners are told. */
	void save(Set<?> items, boolean notify);
}
