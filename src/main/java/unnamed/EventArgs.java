package unnamed;

/** The event data that a SceneTree hands to its TreeListener2s. */
public class EventArgs extends EventData
{
	private static final long serialVersionUID = 1L;
}
