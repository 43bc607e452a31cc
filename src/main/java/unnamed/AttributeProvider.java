package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Lists the attributes of an item by their keys, and the rows of them: the item's own, its children's and those it refers to. */
public abstract class AttributeProvider {

	/** The keys of the attributes this provider lists. */
	protected abstract List<PropertyKey> getAttributeKeys();

	/** The row of the item's first attribute that has a value, or null. */
	public DrawingItem findAttribute(DetailItem item) {
		for (PropertyKey key : getAttributeKeys())
			if (item.getValue(key) != null)
				return new LabelItem(new Messages(key.getName()), key, item, null);
		return null;
	}

	public List<DrawingItem> getChildAttributes(DetailItem item) {
		return new ArrayList<>();
	}

	public List<DrawingItem> getReferencedAttributes(DetailItem item) {
		return new ArrayList<>();
	}
}
