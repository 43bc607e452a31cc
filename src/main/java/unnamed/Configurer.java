package unnamed;

/** What the set-up steps of a model item work on: the item and the item it is put under (or null). */
public class Configurer {
	private final ModelItem item;
	private final ModelItem parent;

	public Configurer(ModelItem item, ModelItem parent) {
		this.item = item;
		this.parent = parent;
	}

	public ModelItem getItem() {
		return item;
	}

	public ModelItem getParent() {
		return parent;
	}
}
