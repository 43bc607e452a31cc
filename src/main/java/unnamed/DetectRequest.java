package unnamed;

import java.util.List;

import Sandbox.Point3;

/** A request to detect a cylinder or a pipe at a seed point (ShapeFitter.runDetection). */
public class DetectRequest {
	/** the point-cloud nodes searched */
	public List<Node3> inputs;
	/** the seed point, in the coordinates of the campaign */
	public Point3 origin;
	public Campaign campaign;
	/** whether the number of points taken is limited, and to how many */
	public boolean staticOn;
	public int budget;
	/** the folder the debug output goes to, or null */
	public String debugDir;
	/** the options (ParameterParser), or null */
	public Object parameters;
	/** the import options of the group the result goes in, or null for the root group's */
	public ImportOptions options;
	/** the label pattern of the result ({0}: the diameter in inches), or null */
	public String label;
}
