package unnamed;

/** An item whose values the property panels show and edit. */
public class BaseItem {
	private final java.util.Map<PropertyKey, Object> values = new java.util.HashMap<>();

	/** The value of the property, or null when it has none. */
	public Object read(PropertyKey key) {
		return values.get(key);
	}

	/** Sets the value of the property; true when it was written. */
	public boolean write(PropertyKey key, Object value, boolean notify) {
		if (key == null)
			return false;
		values.put(key, value);
		return true;
	}

	/** How the control of the property is offered for the value (the item has no rule that locks a property). */
	public ComponentState getState(PropertyKey key, Object value) {
		return ComponentState.ENABLED;
	}
}
