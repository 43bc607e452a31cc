// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A cylinder of a radius about the placement's axis (u: angle, v: height along the axis). */
public class ModelData_CylindricalSurface extends ModelData_Surface {
	private final ModelData_Axis3Placement position;
	private final double radius;

	public ModelData_CylindricalSurface(ModelData_Axis3Placement position, double radius) {
		super(ModelData_SurfaceType.ModelData_ST_Cylinder);
		this.position = position;
		this.radius = radius;
	}

	public static ModelData_CylindricalSurface Cast(ModelData_Surface surface) {
		return (ModelData_CylindricalSurface) surface;
	}

	public ModelData_Axis3Placement Position() { return position; }
	public ModelData_Direction Direction() { return position.Axis(); }
	public double Radius() { return radius; }
}
