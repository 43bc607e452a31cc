// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A set of mesh vertices (triangles or polylines) with an optional appearance. */
public abstract class ModelData_PolyVertexSet {
	private ModelData_Appearance appearance;

	public ModelData_Appearance Appearance() { return appearance; }
	public void SetAppearance(ModelData_Appearance appearance) { this.appearance = appearance; }

	/** The type id of this set's class (see the classes' GetTypeId). */
	public abstract int TypeId();
}
