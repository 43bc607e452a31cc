// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A poly (mesh) representation: triangle and polyline sets. */
public class ModelData_PolyRepresentation {
	private final ModelData_PolyShapeList shapes = new ModelData_PolyShapeList();

	public ModelData_PolyRepresentation() {}

	public void Add(ModelData_PolyVertexSet set) { shapes.Append(set); }
	public ModelData_PolyShapeList Get() { return shapes; }
}
