package unnamed;

/** A listener registered with a ListenerManager: it is told of events and of changes of the selected node's children. */
public interface ChildListener extends ChangeListener2 {
	/** An event fired to every listener. */
	void onEvent(EventPayload event);

	/** The type the listener is registered under in the manager's listener list. */
	default Class<? extends ChildListener> listenerType() {
		return ChildListener.class;
	}
}
