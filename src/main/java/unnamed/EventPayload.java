package unnamed;

/** The event ListenerManager sends to its child listeners and ItemListener2 receives: a name, the objects concerned and properties. */
public class EventPayload extends ChangeEvent2 {
	private static final long serialVersionUID = 1L;

	public EventPayload(String name, Object objects) {
		super(name, objects);
	}

	/** The objects the event concerns (a list for additions and removals). */
	public Object getObjects() {
		return getSource();
	}
}
