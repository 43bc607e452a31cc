// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A face: a surface bounded in parameter space (u, v), holding its wires. */
public class ModelData_Face extends ModelData_Shape {
	private final ModelData_Surface surface;
	private final double uMin, uMax, vMin, vMax;

	public ModelData_Face(ModelData_Surface surface, double uMin, double uMax, double vMin, double vMax) {
		super(ModelData_ShapeType.ModelData_ST_Face);
		this.surface = surface;
		this.uMin = uMin;
		this.uMax = uMax;
		this.vMin = vMin;
		this.vMax = vMax;
	}

	public static ModelData_Face Cast(ModelData_Shape shape) { return (ModelData_Face) shape; }

	public ModelData_Surface Surface() { return surface; }

	double UMin() { return uMin; }
	double UMax() { return uMax; }
	double VMin() { return vMin; }
	double VMax() { return vMax; }
}
