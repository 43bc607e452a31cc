package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a point cloud loaded for a search: its points and their bounds, kept in the pool of a detection
 * (a map from each loaded node to itself) so that the passes of one detection read a node once; released after.
 */
public class Defaults2 extends TreeNode2 {
	private final Node3 node;
	private List<Candidate> points;
	private BoundingBox bounds;

	public Defaults2(Node3 node) {
		this.node = node;
	}

	/** The node of the point cloud. */
	public Node3 getKey() {
		return node;
	}

	public String getName() {
		return String.valueOf(node);
	}

	/** The node's own points, read on first use. */
	public synchronized List<Candidate> getPoints() {
		if (points == null) {
			points = new ArrayList<>(node.getPoints());
		}
		return points;
	}

	/** The box of the node's own points (with all: of its whole subtree). */
	public synchronized BoundingBox getBounds(boolean all) {
		if (all) {
			List<Candidate> every = new ArrayList<>();
			node.collect(every, true);
			BoundingBox box = new BoundingBox();
			box.addAll(every);
			return box;
		}
		if (bounds == null) {
			bounds = new BoundingBox();
			bounds.addAll(getPoints());
		}
		return bounds;
	}

	public long getPointCount() {
		return getPoints().size();
	}

	/** Drops what was loaded. */
	public synchronized void release() {
		points = null;
		bounds = null;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Defaults2 && ((Defaults2) other).node == node;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(node);
	}
}
