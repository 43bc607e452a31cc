// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** An instance: a placed reference to another element. */
public class ModelData_Instance extends ModelData_SceneGraphElement {
	private static final int TYPE_ID = 3;

	private final ModelData_SceneGraphElement reference;
	private final ModelData_Transformation transformation;

	public ModelData_Instance(ModelData_SceneGraphElement reference, ModelData_Transformation transformation,
			Base_UTF16String name) {
		super(name);
		this.reference = reference;
		this.transformation = transformation;
	}

	public static int GetTypeId() { return TYPE_ID; }
	@Override public int TypeId() { return TYPE_ID; }

	public static ModelData_Instance Cast(ModelData_SceneGraphElement element) { return (ModelData_Instance) element; }

	public ModelData_SceneGraphElement Reference() { return reference; }
	public boolean HasTransformation() { return transformation != null; }
	public ModelData_Transformation Transformation() { return transformation; }

	@Override
	public void Accept(ModelData_Model.ElementVisitor visitor) {
		if (visitor.VisitEnter(this)) {
			if (reference != null) reference.Accept(visitor);
		}
		visitor.VisitLeave(this);
	}
}
