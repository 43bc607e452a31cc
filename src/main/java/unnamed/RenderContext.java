package unnamed;

import java.util.ArrayList;

/** The state of one drawing of the timeline: the entries and spans drawn in it and the entry selected. */
public class RenderContext {
	/** The timeline entries (Event2) drawn so far, or null before the first. */
	@SuppressWarnings("rawtypes")
	public ArrayList renderedEvents;

	/** The time spans (TimeSpan) drawn so far, or null before the first. */
	@SuppressWarnings("rawtypes")
	public ArrayList elements;

	/** The schedule entry the timeline was scrolled to, or null. */
	public ChildEntry selectedNode;
}
