// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A 3D point. */
public class ModelData_Point {
	private final double x, y, z;

	public ModelData_Point(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public double X() { return x; }
	public double Y() { return y; }
	public double Z() { return z; }
}
