// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.IdentityHashMap;
import java.util.Map;

/** A B-Rep representation: bodies and the appearances given to their shapes. */
public class ModelData_BRepRepresentation {
	private final ModelData_BodyList bodies = new ModelData_BodyList();
	private final Map<ModelData_Shape, ModelData_Appearance> appearances = new IdentityHashMap<>();

	public ModelData_BRepRepresentation() {}

	public ModelData_BRepRepresentation(ModelData_Body body) { Add(body); }

	public void Add(ModelData_Body body) { bodies.Append(body); }
	public ModelData_BodyList Get() { return bodies; }

	public void SetAppearance(ModelData_Shape shape, ModelData_Appearance appearance) { appearances.put(shape, appearance); }

	/** The appearance given to the shape, or null. */
	public ModelData_Appearance Appearance(ModelData_Shape shape) { return appearances.get(shape); }
}
