package unnamed;

/** A property that a rule's binding resolves to for an item, with the label its row shows. */
public enum BindingProperty implements PropertyKey {
	VALUE("Value"),
	STATE("State");

	private final String label;

	BindingProperty(String label) {
		this.label = label;
	}

	public Messages getMessage() {
		return new Messages(label);
	}
}
