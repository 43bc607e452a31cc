// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** The B-Rep mesher; the stand-in does no tessellation. */
public class ModelAlgo_BRepMesher {
	private final ModelAlgo_BRepMesherParameters parameters;

	public ModelAlgo_BRepMesher(ModelAlgo_BRepMesherParameters parameters) { this.parameters = parameters; }

	public ModelAlgo_BRepMesherParameters Parameters() { return parameters; }

	/** No tessellation in the stand-in: an empty list. */
	public ModelData_PolyShapeList Compute(ModelData_Body body) { return new ModelData_PolyShapeList(); }
}
