package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The locator items (scan stations, panoramas) of the open project, and the one picked last. */
public class ItemRegistry
{
	private final List<Item> items = new ArrayList<>();
	private Item picked;

	public synchronized void add(Item item)
	{
		if (!items.contains(item)) items.add(item);
	}

	public synchronized void remove(Item item)
	{
		items.remove(item);
		if (picked == item) picked = null;
	}

	public synchronized List<Item> getItems()
	{
		return Collections.unmodifiableList(new ArrayList<>(items));
	}

	/** Makes the item the picked one (a station chosen in a view or a list). */
	public synchronized void setPicked(Item item)
	{
		picked = item;
	}

	/**
	 * @param fallback whether to give the first item when none was picked
	 * @return the item picked last, or with fallback the first one, or null
	 */
	public synchronized Item pick(boolean fallback)
	{
		if (picked != null) return picked;
		return fallback && !items.isEmpty() ? items.get(0) : null;
	}

	public synchronized Item findById(String id)
	{
		for (Item item : items)
		{
			if (item.getId() != null && item.getId().equals(id)) return item;
		}
		return null;
	}
}
