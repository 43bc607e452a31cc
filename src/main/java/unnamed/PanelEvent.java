package unnamed;

/** An event of a view page (image shown, history changed, work finished) told to the dockable that hosts it. */
public class PanelEvent
{
	private final BaseView source;
	private final EventType type;

	public PanelEvent(BaseView source, EventType type)
	{
		this.source = source;
		this.type = type;
	}

	/** @return the page the event comes from */
	public BaseView getSource()
	{
		return source;
	}

	public EventType getType()
	{
		return type;
	}
}
