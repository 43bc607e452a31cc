// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** A list of bodies. */
public class ModelData_BodyList {
	private final List<ModelData_Body> bodies = new ArrayList<>();

	public void Append(ModelData_Body body) { bodies.add(body); }
	public long Size() { return bodies.size(); }
	public ModelData_Body Access(long index) { return bodies.get((int) index); }
}
