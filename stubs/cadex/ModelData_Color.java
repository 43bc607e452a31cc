// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** An RGBA colour, components 0..1. */
public class ModelData_Color {
	private float r, g, b, a = 1f;

	public ModelData_Color() {}

	public ModelData_Color(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; }

	/** Sets the colour from 0..255 components. */
	public void Set(int r, int g, int b, int a) {
		this.r = r / 255f; this.g = g / 255f; this.b = b / 255f; this.a = a / 255f;
	}

	void Set(ModelData_Color c) { r = c.r; g = c.g; b = c.b; a = c.a; }

	public float R() { return r; }
	public float G() { return g; }
	public float B() { return b; }
	public float A() { return a; }
}
