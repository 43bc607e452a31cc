// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A placement of a planar curve: location and normal axis. */
public class ModelData_Axis2Placement {
	private final ModelData_Point location;
	private final ModelData_Direction axis;

	public ModelData_Axis2Placement(ModelData_Point location, ModelData_Direction axis) {
		this.location = location;
		this.axis = axis;
	}

	public ModelData_Point Location() { return location; }
	public ModelData_Direction Axis() { return axis; }
}
