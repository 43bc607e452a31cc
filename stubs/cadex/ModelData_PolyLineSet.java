// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** A set of polylines. */
public class ModelData_PolyLineSet extends ModelData_PolyVertexSet {
	private static final int TYPE_ID = 12;

	private final List<List<ModelData_Point>> polyLines = new ArrayList<>();

	public static int GetTypeId() { return TYPE_ID; }
	@Override public int TypeId() { return TYPE_ID; }

	public static ModelData_PolyLineSet Cast(ModelData_PolyVertexSet set) { return (ModelData_PolyLineSet) set; }

	public void AddPolyLine(List<ModelData_Point> points) { polyLines.add(new ArrayList<>(points)); }

	public int NumberOfPolyLines() { return polyLines.size(); }
	public int NumberOfVertices(int polyLine) { return polyLines.get(polyLine).size(); }
	public ModelData_Point Coordinate(int polyLine, int vertex) { return polyLines.get(polyLine).get(vertex); }
}
