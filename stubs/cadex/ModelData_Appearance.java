// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** An appearance: an optional colour and an optional texture set. */
public class ModelData_Appearance {
	private ModelData_Color color;
	private ModelData_TextureSet textureSet;

	public ModelData_Appearance() {}

	public ModelData_Appearance(ModelData_Color color) { Set(color); }

	public void Set(ModelData_Color color) {
		this.color = new ModelData_Color();
		this.color.Set(color);
	}

	/** Copies the colour into {@code out}; false when there is none. */
	public boolean ToColor(ModelData_Color out) {
		if (color == null) return false;
		out.Set(color);
		return true;
	}

	public void SetTextureSet(ModelData_TextureSet textureSet) { this.textureSet = textureSet; }
	public ModelData_TextureSet TextureSet() { return textureSet; }
}
