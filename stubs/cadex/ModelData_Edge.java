// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** An edge: a curve between two parameters. */
public class ModelData_Edge extends ModelData_Shape {
	private final ModelData_Curve curve;
	private final double first, last;

	public ModelData_Edge(ModelData_Curve curve, double first, double last) {
		super(ModelData_ShapeType.ModelData_ST_Edge);
		this.curve = curve;
		this.first = first;
		this.last = last;
	}

	public static ModelData_Edge Cast(ModelData_Shape shape) { return (ModelData_Edge) shape; }

	/** An edge without a curve is degenerated. */
	public boolean IsDegenerated() { return curve == null; }

	/** The curve, with its parameter range written to first[0] and last[0]. */
	public ModelData_Curve Curve(double[] first, double[] last) {
		first[0] = this.first;
		last[0] = this.last;
		return curve;
	}
}
