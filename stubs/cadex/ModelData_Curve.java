// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A curve of a given type. */
public abstract class ModelData_Curve {
	private final ModelData_CurveType type;

	protected ModelData_Curve(ModelData_CurveType type) { this.type = type; }

	public ModelData_CurveType Type() { return type; }
}
