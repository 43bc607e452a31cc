package unnamed;

/** A row of a property sheet that an item provider adds: the localized label of a property and its value. */
public class PropertyItem extends LabelItem {
	public PropertyItem(LocalizedLabel label, PropertyKey key, DetailItem element, LayoutSpec layout) {
		super(label, key, element, layout);
	}
}
