package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Gives the rows a kind of item adds to its property sheet; subclasses add theirs before these. */
public abstract class AbstractItemProvider {

	/** The rows of the item: here its secondary row, when the provider has one. */
	public List<DrawingItem> buildItems(DetailItem component) {
		List<DrawingItem> items = new ArrayList<>();
		DrawingItem secondary = createSecondaryItem(ComponentState.ENABLED, ComponentState.READ_ONLY, component);
		if (secondary != null)
			items.add(secondary);
		return items;
	}

	/** A further row offered in the two states, or null when the provider has none. */
	public DrawingItem createSecondaryItem(ComponentState first, ComponentState second, DetailItem detailItem) {
		return null;
	}
}
