// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A 3D vector. */
public class ModelData_Vector {
	private double x, y, z;

	public ModelData_Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public double X() { return x; }
	public double Y() { return y; }
	public double Z() { return z; }

	/** Applies the transformation's linear part (no translation) to this vector. */
	public ModelData_Vector Transform(ModelData_Transformation trsf) {
		double nx = trsf.Data(0, 0) * x + trsf.Data(0, 1) * y + trsf.Data(0, 2) * z;
		double ny = trsf.Data(1, 0) * x + trsf.Data(1, 1) * y + trsf.Data(1, 2) * z;
		double nz = trsf.Data(2, 0) * x + trsf.Data(2, 1) * y + trsf.Data(2, 2) * z;
		x = nx; y = ny; z = nz;
		return this;
	}
}
