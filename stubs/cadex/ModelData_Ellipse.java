// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** An ellipse with major and minor radii about the placement's axis. */
public class ModelData_Ellipse extends ModelData_Curve {
	private final ModelData_Axis2Placement position;
	private final double majorRadius, minorRadius;

	public ModelData_Ellipse(ModelData_Axis2Placement position, double majorRadius, double minorRadius) {
		super(ModelData_CurveType.ModelData_CT_Ellipse);
		this.position = position;
		this.majorRadius = majorRadius;
		this.minorRadius = minorRadius;
	}

	public static ModelData_Ellipse Cast(ModelData_Curve curve) { return (ModelData_Ellipse) curve; }

	public ModelData_Axis2Placement Position() { return position; }
	public double MajorRadius() { return majorRadius; }
	public double MinorRadius() { return minorRadius; }
}
