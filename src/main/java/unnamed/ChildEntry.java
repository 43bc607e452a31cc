package unnamed;

/**
 * An entry of the timeline's schedule tree (a schedule node or an item edited in it). getGuard() is a guard
 * holder that the callers test: null is the plain program.
 */
public interface ChildEntry {
	static StatusLine[] getGuard() {
		return null;
	}

	/** Where the entry's row is on the timeline (pixels from its top). */
	int getY();

	/** When the entry starts. */
	java.util.Calendar getDate();

	/** How long the entry lasts, in milliseconds. */
	long getSpan();

	/** The entry is no longer linked under the parent (entries without a parent ignore it). */
	default void removeParent(EditState parent) {
	}
}
