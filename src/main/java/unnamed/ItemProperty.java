package unnamed;

/**
 * A property every item of the property sheet has (its name, creator, creation date, export: the constants in
 * {@link PropertyKey}), or no property (a placeholder row). Instances, not an enum, so that PropertyKey can hold
 * them whichever of the two is loaded first.
 */
public final class ItemProperty implements PropertyKey {
	private final String name;

	ItemProperty(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
