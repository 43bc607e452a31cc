package unnamed;

/** The event data that a ModelTree hands to its ModelChangeListeners. */
public class ModelEvent extends EventData
{
	private static final long serialVersionUID = 1L;
}
