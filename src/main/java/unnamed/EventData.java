package unnamed;

import java.util.HashMap;

/** The data of a model event: named values (the project, the source, the item …) put by the sender and read by the receiver. */
public class EventData extends HashMap<String, Object>
{
	private static final long serialVersionUID = 1L;
}
