// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A 3D vector of floats (mesh normals). */
public class ModelData_Vectorf {
	private final float x, y, z;

	public ModelData_Vectorf(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

	public float X() { return x; }
	public float Y() { return y; }
	public float Z() { return z; }
}
