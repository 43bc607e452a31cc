package unnamed;

import java.util.ArrayList;

/** An item of a project tree: its attributes and the items below it. */
public class NodeData implements Evaluable, ViewEventListener
{
	private final ArrayList<Attribute> attributes = new ArrayList<>();

	private final ArrayList<NodeData> childItems = new ArrayList<>();

	public ArrayList<Attribute> getAttributes()
	{
		return attributes;
	}

	public ArrayList<NodeData> getChildItems()
	{
		return childItems;
	}

	/** Attaches the schedule node (a sequence) to this item: it joins the item's attributes once. */
	public void attachTo(Attribute sequence)
	{
		if (!attributes.contains(sequence))
			attributes.add(sequence);
	}

	/** Takes the schedule node off this item's attributes. */
	public void detachFrom(Attribute sequence)
	{
		attributes.remove(sequence);
	}

	/** @return the kind of the node (an activity or a business group); null for a plain node, such as a tree's root */
	public NodeKind getKind()
	{
		return null;
	}

	/** The entries of the node's context menu: none for a plain node. */
	@Override
	public java.util.Collection<MenuEntry2> itemsFor(Object target)
	{
		return new ArrayList<>();
	}
}
