// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A 2D box; empty until corners are set or points added. */
public class ModelData_Box2d {
	private double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY;
	private double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;

	public ModelData_Box2d() {}

	public ModelData_Box2d(ModelData_Point2d min, ModelData_Point2d max) { Add(min); Add(max); }

	public void Add(ModelData_Point2d p) {
		minX = Math.min(minX, p.X()); minY = Math.min(minY, p.Y());
		maxX = Math.max(maxX, p.X()); maxY = Math.max(maxY, p.Y());
	}

	public void Clear() {
		minX = minY = Double.POSITIVE_INFINITY;
		maxX = maxY = Double.NEGATIVE_INFINITY;
	}

	public ModelData_Point2d MinCorner() { return new ModelData_Point2d(minX, minY); }
	public ModelData_Point2d MaxCorner() { return new ModelData_Point2d(maxX, maxY); }
}
