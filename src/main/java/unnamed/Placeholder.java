package unnamed;

/** The item of a row that stands for nothing shown (a hidden row of the property sheet), or for the item it holds. */
public class Placeholder implements DetailItem {
	private final DetailItem item;

	public Placeholder(DetailItem item) {
		this.item = item;
	}

	@Override
	public Object getValue(PropertyKey key) {
		return item == null ? null : item.getValue(key);
	}

	@Override
	public String toString() {
		return item == null ? "" : item.getDisplayName();
	}
}
