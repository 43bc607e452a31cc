package unnamed;

/** A node of a tag tree that can be checked (marked) on an element; it exports itself as a bundle. */
public interface CheckableNode extends Evaluable
{
	/** The name the node is shown and linked under. */
	String getName();

	/** The node above this one in its tree (the group the tag is in), or null at the top. */
	CheckableNode getParentNode();

	/**
	 * Draws the timeline entry (an Event2) in this node's row of the timeline between start and end, with the
	 * drawing options (Options2) of the timeline. @return whether the entry was drawn
	 */
	boolean render(boolean special, Sandbox.Graphics2 origin, java.awt.Graphics2D g, Evaluable entry, RenderContext context,
			java.util.Calendar date, Object options, int width, java.util.Calendar start, java.util.Calendar end);

	/** Whether the node is checked in its tree; a plain node is not. */
	default boolean isChecked()
	{
		return false;
	}

	/**
	 * Marks the element with this node: the node's name joins the names linked to the element.
	 * @return the tag group that holds the element and the node now; null when the node keeps no groups
	 */
	default KeyedNode mark(Body element, boolean setDirty)
	{
		element.addLinkedName(getName(), setDirty);
		return null;
	}

	/** Takes the mark of this node off the element: the node's name leaves the names linked to it. */
	default void unmark(Body element, boolean setDirty)
	{
		element.removeLinkedName(getName(), setDirty);
	}
}
