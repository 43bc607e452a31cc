package unnamed;

import java.util.Calendar;

/**
 * A checkable node of a warning's tree: a time range with a name that schedule nodes (sequences) are attached to
 * (they are its attributes); an inactive node is not offered.
 */
public class Node extends NodeData implements CheckableNode, Ranged {
	private final String name;
	private final Calendar start;
	private final Calendar end;
	private boolean active = true;

	public Node(String name, Calendar start, Calendar end) {
		this.name = name;
		this.start = start;
		this.end = end;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLabel() {
		return name;
	}

	@Override
	public Calendar getStart() {
		return start;
	}

	@Override
	public Calendar getEnd() {
		return end;
	}

	/** The length of the range, in milliseconds (0 without both ends). */
	@Override
	public long getMillis() {
		return start != null && end != null ? end.getTimeInMillis() - start.getTimeInMillis() : 0L;
	}

	@Override
	public CheckableNode getParentNode() {
		return null;
	}

	/** A warning's node has no row of its own on the timeline: nothing is drawn. */
	@Override
	public boolean render(boolean special, Sandbox.Graphics2 origin, java.awt.Graphics2D g, Evaluable entry,
			RenderContext context, Calendar date, Object options, int width, Calendar start, Calendar end) {
		return false;
	}

	@Override
	public String toString() {
		return name;
	}
}
