package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A node of a project's point cloud: its own points and its child nodes. */
public class Node3 {
	private final List<Candidate> points = new ArrayList<>();
	private final List<Node3> children = new ArrayList<>();

	public List<Candidate> getPoints() {
		return points;
	}

	public List<Node3> getChildren() {
		return children;
	}

	public void add(Candidate point) {
		points.add(point);
	}

	public void addChild(Node3 child) {
		children.add(child);
	}

	/** Adds the node's points, and with recurse those of all nodes below it, to the list. */
	public void collect(List<Candidate> into, boolean recurse) {
		into.addAll(points);
		if (recurse)
			for (Node3 child : children)
				child.collect(into, true);
	}
}
