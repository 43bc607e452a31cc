package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Gathers the points of point-cloud nodes that lie in the regions of the include settings (any of them) and that
 * every further setting (the tools: filters, excluded regions) lets through.
 */
public final class Optimizer {
	private Optimizer() {
	}

	/**
	 * @param includes  the settings whose regions the points must lie in (none: everywhere)
	 * @param nodes     the nodes of the point clouds searched, with the nodes below them
	 * @param tools     further settings every point must pass, or null
	 * @param campaign  the project of the points
	 * @param maxNodes  how many nodes are read at most (0: all)
	 * @param capped    whether the number of points is limited
	 * @param budget    the number of points taken at most when capped
	 * @param key       unused (the filter key of the caller), may be null
	 * @param offset    how many accepted points are passed over first
	 * @param chooser   makes the chooser that takes the points
	 * @param pool      the nodes loaded so far in this detection (null: none kept)
	 * @return the points found (empty when none)
	 */
	public static List<Candidate> optimize(List<? extends AbstractTool> includes, List<Node3> nodes,
			List<? extends AbstractTool> tools, Campaign campaign, int maxNodes, boolean capped, int budget, Object key,
			int offset, Supplier<Chooser> chooser, Map<Defaults2, Defaults2> pool) {
		Chooser taken = chooser != null ? chooser.get() : new Chooser();
		if (capped) {
			taken.setLimit(budget);
		}
		Predicate<Candidate> accept = acceptor(includes, tools);
		List<Node3> pending = new ArrayList<>();
		if (nodes != null) {
			pending.addAll(nodes);
		}
		int read = 0;
		int skipped = 0;
		while (!pending.isEmpty() && !taken.isFull() && (maxNodes <= 0 || read < maxNodes)) {
			Node3 node = pending.remove(0);
			if (node == null) {
				continue;
			}
			pending.addAll(node.getChildren());
			Defaults2 loaded = new Defaults2(node);
			if (pool != null) {
				Defaults2 known = pool.putIfAbsent(loaded, loaded);
				if (known != null) {
					loaded = known;
				}
			}
			read++;
			BoundingBox box = loaded.getBounds(false);
			if (!box.isValid() || !overlaps(includes, box, campaign)) {
				continue;
			}
			for (Candidate point : loaded.getPoints()) {
				if (accept.test(point) && skipped++ >= offset && !taken.add(point)) {
					break;
				}
			}
		}
		return taken.getPoints();
	}

	/** The points of the list that lie in the regions of the includes and pass the tools. */
	public static List<Candidate> collectCandidates(List<? extends AbstractTool> includes, List<Candidate> points,
			List<? extends AbstractTool> tools, Campaign campaign, int maxNodes, boolean capped, int budget, Object key,
			int offset, Supplier<Chooser> chooser, Map<Defaults2, Defaults2> pool) {
		Node3 node = new Node3();
		if (points != null) {
			node.getPoints().addAll(points);
		}
		List<Node3> nodes = new ArrayList<>();
		nodes.add(node);
		return optimize(includes, nodes, tools, campaign, 0, capped, budget, key, offset, chooser, null);
	}

	/**
	 * The points of the group's point cloud that lie in its isolated bodies (any of them; everywhere without one)
	 * and not in its excluded ones.
	 *
	 * @param level the detail the caller asks for; every point of the nodes is read (as in collectCandidates)
	 */
	public static List<Candidate> collect(SceneGroup group, Campaign campaign, int level, Object key, int offset,
			Supplier<Chooser> chooser, Map<Defaults2, Defaults2> pool) {
		return optimize(group.getIncludes(), group.getNodes(), group.getTools(), campaign, 0, false, 0, key, offset,
				chooser, pool);
	}

	/**
	 * The points of the nodes (and the nodes below them) that lie in the box and pass the tools.
	 *
	 * @param maxNodes how many nodes are read at most (0: all)
	 * @param budget   how many points are taken at most (0: all)
	 */
	public static List<Candidate> inBox(BoundingBox box, List<Node3> nodes, List<? extends AbstractTool> tools,
			int maxNodes, int budget, Map<Defaults2, Defaults2> pool) {
		Chooser taken = new Chooser();
		taken.setLimit(budget);
		Predicate<Candidate> accept = acceptor(null, tools);
		List<Node3> pending = new ArrayList<>();
		if (nodes != null) {
			pending.addAll(nodes);
		}
		for (int read = 0; !pending.isEmpty() && !taken.isFull() && (maxNodes <= 0 || read < maxNodes); read++) {
			Node3 node = pending.remove(0);
			if (node == null) {
				continue;
			}
			pending.addAll(node.getChildren());
			Defaults2 loaded = new Defaults2(node);
			if (pool != null) {
				Defaults2 known = pool.putIfAbsent(loaded, loaded);
				if (known != null) {
					loaded = known;
				}
			}
			if (!loaded.getBounds(false).isValid() || !loaded.getBounds(false).intersects(box)) {
				continue;
			}
			for (Candidate point : loaded.getPoints()) {
				if (box.contains(point.x, point.y, point.z) && accept.test(point) && !taken.add(point)) {
					break;
				}
			}
		}
		return taken.getPoints();
	}

	private static Predicate<Candidate> acceptor(List<? extends AbstractTool> includes,
			List<? extends AbstractTool> tools) {
		Predicate<Candidate> inside = null;
		if (includes != null) {
			for (AbstractTool include : includes) {
				Predicate<Candidate> test = include.getPredicate();
				if (test != null) {
					inside = inside == null ? test : inside.or(test);
				}
			}
		}
		Predicate<Candidate> accept = inside != null ? inside : point -> true;
		if (tools != null) {
			for (AbstractTool tool : tools) {
				Predicate<Candidate> test = tool.isActive() ? tool.getPredicate() : null;
				if (test != null) {
					accept = accept.and(test);
				}
			}
		}
		return accept;
	}

	/** Whether the box may hold points of the includes' regions. */
	private static boolean overlaps(List<? extends AbstractTool> includes, BoundingBox box, Campaign campaign) {
		if (includes == null || includes.isEmpty()) {
			return true;
		}
		for (AbstractTool include : includes) {
			Body body = include.getSource();
			if (body == null || !body.getBoundingBox().isValid() || body.getBoundingBox().intersects(box)) {
				return true;
			}
		}
		return false;
	}
}
