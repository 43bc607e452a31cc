// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** An assembly: a node of the scene graph holding instances. */
public class ModelData_Assembly extends ModelData_SceneGraphElement {
	private static final int TYPE_ID = 2;

	private final List<ModelData_Instance> instances = new ArrayList<>();

	public ModelData_Assembly(Base_UTF16String name) { super(name); }

	public static int GetTypeId() { return TYPE_ID; }
	@Override public int TypeId() { return TYPE_ID; }

	/** Adds a placed instance of the element (transformation may be null) and returns it. */
	public ModelData_Instance AddInstance(ModelData_SceneGraphElement element, ModelData_Transformation transformation,
			Base_UTF16String name) {
		ModelData_Instance instance = new ModelData_Instance(element, transformation, name);
		instances.add(instance);
		return instance;
	}

	@Override
	public void Accept(ModelData_Model.ElementVisitor visitor) {
		if (visitor.VisitEnter(this)) {
			for (ModelData_Instance instance : instances) instance.Accept(visitor);
		}
		visitor.VisitLeave(this);
	}
}
