// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A body: a shape of a given body type holding faces (or edges, wires). */
public class ModelData_Body extends ModelData_Shape {
	private final ModelData_BodyType bodyType;

	public ModelData_Body(ModelData_BodyType bodyType) {
		super(ModelData_ShapeType.ModelData_ST_Body);
		this.bodyType = bodyType;
	}

	public ModelData_BodyType BodyType() { return bodyType; }
}
