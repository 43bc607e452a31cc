// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A line through a point along a direction. */
public class ModelData_Line extends ModelData_Curve {
	private final ModelData_Point location;
	private final ModelData_Direction direction;

	public ModelData_Line(ModelData_Point location, ModelData_Direction direction) {
		super(ModelData_CurveType.ModelData_CT_Line);
		this.location = location;
		this.direction = direction;
	}

	public static ModelData_Line Cast(ModelData_Curve curve) { return (ModelData_Line) curve; }

	public ModelData_Point Location() { return location; }
	public ModelData_Direction Direction() { return direction; }
}
