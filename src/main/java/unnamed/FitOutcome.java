package unnamed;

import Sandbox.Point3;

/** What a cylinder search found: the fitted solution, the ends of the fitted stretch and the cylinder made of it. */
public class FitOutcome {
	public ClippedSolid solution;
	public Point3 start;
	public Point3 end;
	public Geometric shape;
	/** the line the cylinder belongs to, or null */
	public Shape group;
}
