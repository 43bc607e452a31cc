// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Mesher settings. */
public class ModelAlgo_BRepMesherParameters {
	/** How fine the mesh is. */
	public enum Granularity { Coarse, Medium, Fine }

	private final Granularity granularity;

	public ModelAlgo_BRepMesherParameters(Granularity granularity) { this.granularity = granularity; }

	public Granularity GetGranularity() { return granularity; }
}
