package unnamed;

/** The event data that a TreeModel3 hands to its TreeListener4s. */
public class TreeEvent extends EventData
{
	private static final long serialVersionUID = 1L;
}
