package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * The input and state of one sphere detection (SphereFitter): the seed point and the project it is given in, the
 * direction hint, the point-cloud nodes searched (or a grid of points made already), the radius limits, the
 * progress bar and the folder debug output goes to.
 */
public class FitContext {
	public final FitLimits limits;
	/** the project the seed is given in */
	public Campaign campaign;
	/** a direction hint (the view's up), or null */
	public Vector3 direction;
	/** the folder debug output goes to, or null */
	public Path outputPath;
	public ProgressBar progress;
	public float progressMax;
	private Point3 seed;
	private List<Node3> nodes = new ArrayList<>();
	private SampleGrid solver;

	public FitContext(boolean limitsEnabled, double minRadius, double maxRadius) {
		limits = new FitLimits(limitsEnabled, minRadius, maxRadius);
	}

	public void setSeed(Point3 seed, Campaign campaign) {
		this.seed = seed == null ? null : new Point3(seed);
		this.campaign = campaign;
	}

	public Point3 getSeed() {
		return seed;
	}

	public void setNodes(List<Node3> nodes) {
		this.nodes = nodes != null ? nodes : new ArrayList<>();
	}

	/** The nodes searched; with a grid set, a node holding the grid's points. */
	public List<Node3> getNodes() {
		if (nodes.isEmpty() && solver != null) {
			Node3 node = new Node3();
			node.getPoints().addAll(solver.getPoints());
			List<Node3> list = new ArrayList<>();
			list.add(node);
			return list;
		}
		return nodes;
	}

	/** A grid of points made already, searched in place of nodes. */
	public void setSolver(SampleGrid solver) {
		this.solver = solver;
	}

	public SampleGrid getSolver() {
		return solver;
	}
}
