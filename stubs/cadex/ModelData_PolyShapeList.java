// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** A list of poly vertex sets. */
public class ModelData_PolyShapeList {
	private final List<ModelData_PolyVertexSet> sets = new ArrayList<>();

	public void Append(ModelData_PolyVertexSet set) { sets.add(set); }
	public long Size() { return sets.size(); }
	public ModelData_PolyVertexSet Access(long index) { return sets.get((int) index); }
}
