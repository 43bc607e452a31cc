// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A 2D (parameter space) point. */
public class ModelData_Point2d {
	private final double x, y;

	public ModelData_Point2d(double x, double y) { this.x = x; this.y = y; }

	public double X() { return x; }
	public double Y() { return y; }
}
