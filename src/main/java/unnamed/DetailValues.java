package unnamed;

/** The values of a {@link DetailItem} as a {@link BaseItem}, so that the property rows read and write them through it. */
public class DetailValues extends BaseItem {
	private final DetailItem item;

	public DetailValues(DetailItem item) {
		this.item = item;
	}

	public DetailItem getItem() {
		return item;
	}

	@Override
	public Object read(PropertyKey key) {
		Object value = item == null ? null : item.getValue(key);
		return value != null ? value : super.read(key);
	}

	@Override
	public boolean write(PropertyKey key, Object value, boolean notify) {
		if (item != null && item.setValue(key, value))
			return true;
		return super.write(key, value, notify);
	}
}
