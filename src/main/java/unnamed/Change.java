package unnamed;

/** A change of a property of a model item, on which the property controls refresh. */
public class Change {
	private final BaseItem item;
	private final PropertyKey key;

	public Change(BaseItem item, PropertyKey key) {
		this.item = item;
		this.key = key;
	}

	public BaseItem getItem() {
		return item;
	}

	public PropertyKey getKey() {
		return key;
	}
}
