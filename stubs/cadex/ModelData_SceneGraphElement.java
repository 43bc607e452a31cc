// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** An element of the scene graph (part, assembly, instance): name, appearance, properties. */
public abstract class ModelData_SceneGraphElement {
	private Base_UTF16String name;
	private ModelData_Appearance appearance;
	private ModelData_PropertyTable properties;

	protected ModelData_SceneGraphElement(Base_UTF16String name) {
		this.name = name == null ? new Base_UTF16String("") : name;
	}

	public Base_UTF16String Name() { return name; }
	public void SetName(Base_UTF16String name) { this.name = name; }
	public ModelData_Appearance Appearance() { return appearance; }
	public void SetAppearance(ModelData_Appearance appearance) { this.appearance = appearance; }
	public ModelData_PropertyTable Properties() { return properties; }
	public void SetProperties(ModelData_PropertyTable properties) { this.properties = properties; }

	/** The type id of this element's class (see the classes' GetTypeId). */
	public abstract int TypeId();

	/** Walks this element and what it holds. */
	public abstract void Accept(ModelData_Model.ElementVisitor visitor);
}
