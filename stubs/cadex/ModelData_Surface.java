// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A surface of a given type. */
public abstract class ModelData_Surface {
	private final ModelData_SurfaceType type;

	protected ModelData_Surface(ModelData_SurfaceType type) { this.type = type; }

	public ModelData_SurfaceType Type() { return type; }
}
