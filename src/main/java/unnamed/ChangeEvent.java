package unnamed;

/** A change in the open document told to its state listeners: what changed (a node, a layer, a view …) and where. */
public class ChangeEvent
{
	private final Object source;
	private final Object item;

	public ChangeEvent(Object source, Object item)
	{
		this.source = source;
		this.item = item;
	}

	/** @return the part that made the change */
	public Object getSource()
	{
		return source;
	}

	/** @return what changed */
	public Object getItem()
	{
		return item;
	}
}
