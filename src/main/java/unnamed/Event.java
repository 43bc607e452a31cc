package unnamed;

/** The event data that a TreeDocumentModel hands to its NodeEventListeners. */
public class Event extends EventData
{
	private static final long serialVersionUID = 1L;
}
