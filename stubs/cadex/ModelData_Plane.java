// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A plane through a location, normal to the placement's axis. */
public class ModelData_Plane extends ModelData_Surface {
	private final ModelData_Axis3Placement position;

	public ModelData_Plane(ModelData_Axis3Placement position) {
		super(ModelData_SurfaceType.ModelData_ST_Plane);
		this.position = position;
	}

	public static ModelData_Plane Cast(ModelData_Surface surface) { return (ModelData_Plane) surface; }

	public ModelData_Axis3Placement Position() { return position; }
	public ModelData_Direction Direction() { return position.Axis(); }
}
