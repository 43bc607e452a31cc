package unnamed;

/** What a ListenerManager offers its users: registering listeners, and the selection as a bundle of items. */
public interface TabSpec {
	<L extends ChildListener> void addListener(L listener);

	/** The selection as a bundle of transferable items (only the node under the pointer when hover). */
	Bundle getAccessible(boolean hover);
}
