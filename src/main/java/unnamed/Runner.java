package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import Sandbox.Point3;
import Sandbox.Vector3;

/**
 * The input and state of one cylinder or pipe detection: the seed point (or two end points and an axis, each in
 * the coordinates of its project), the point-cloud nodes searched, the radius limits, the options, the progress bar
 * and the folder the debug output goes to.
 */
public class Runner {
	public final FitLimits limits;
	public Point3 startRef;
	public Point3 endRef;
	public Vector3 axisRef;
	public Project2 startContext;
	public Project2 endContext;
	public Project2 axisContext;
	/** the group the result goes in, or null */
	public Object group;
	/** the item the detection refers to, or null */
	public Object reference;
	/** keep the fitted ends as found (no trim to the given ends) and grow them along the data */
	public boolean noSnap;
	/** make a pipe of the cylinder and trace it on */
	public boolean asPipe;
	public boolean interactive;
	public Path debugPath;
	public ProgressBar progress;
	public float progressTotal;
	private Point3 primary;
	private Project2 secondary;
	private final List<Node3> items = new ArrayList<>();

	public Runner(boolean limited, double minRadius, double maxRadius) {
		limits = new FitLimits(limited, minRadius, maxRadius);
	}

	/** The seed point and the project whose coordinates it is in. */
	public void setup(Point3 seed, Project2 project) {
		primary = seed;
		secondary = project;
	}

	public Point3 getPrimary() {
		return primary;
	}

	public Project2 getSecondary() {
		return secondary;
	}

	public void setInputs(List<Node3> nodes) {
		items.clear();
		if (nodes != null) {
			items.addAll(nodes);
		}
	}

	/** The point-cloud nodes searched. */
	public List<Node3> getItems() {
		return items;
	}

	/**
	 * The counts an end search stops at, per window of bins along a cylinder of that radius whose surface is
	 * sampled at that spacing: the fewest surface points (a fifth of those expected) and the most points inside
	 * (a tenth of them).
	 */
	public static int[] countLimits(double radius, double spacing) {
		double window = Constants.BIN_WINDOW * Constants.BIN_SIZE;
		double expected = 2.0 * Math.PI * radius * window / (spacing * spacing);
		return new int[] { (int) Math.max(1, 0.2 * expected), (int) Math.max(1, 0.1 * expected) };
	}
}
