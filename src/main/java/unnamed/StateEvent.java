package unnamed;

import java.util.EventObject;

/** An event of the program's state: its type and what it carries (the selected object, ...). */
public class StateEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final ViewEventType type;
	private final transient Object payload;

	public StateEvent(Object source, ViewEventType type, Object payload) {
		super(source);
		this.type = type;
		this.payload = payload;
	}

	public ViewEventType getType() {
		return type;
	}

	/** What the event tells (getType). */
	public ViewEventType getEventType() {
		return type;
	}

	public Object getPayload() {
		return payload;
	}
}
