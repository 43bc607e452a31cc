// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A wire: a chain of edges. */
public class ModelData_Wire extends ModelData_Shape {
	public ModelData_Wire() { super(ModelData_ShapeType.ModelData_ST_Wire); }
}
