// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A unit direction (normalised on construction). */
public class ModelData_Direction {
	private final double x, y, z;

	public ModelData_Direction(double x, double y, double z) {
		double l = Math.sqrt(x * x + y * y + z * z);
		if (l == 0) { this.x = x; this.y = y; this.z = z; }
		else { this.x = x / l; this.y = y / l; this.z = z / l; }
	}

	public double X() { return x; }
	public double Y() { return y; }
	public double Z() { return z; }
}
