// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A texture with a name, taken apart by visitors. */
public class ModelData_Texture {
	/** Visits textures. */
	public static class VoidVisitor {
		public void Apply(ModelData_Texture texture) {}
	}

	private final Base_UTF16String name;

	public ModelData_Texture(Base_UTF16String name) { this.name = name; }

	public Base_UTF16String Name() { return name; }

	public void Accept(VoidVisitor visitor) { visitor.Apply(this); }
}
