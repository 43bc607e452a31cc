// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** Triangles indexing shared lists of coordinates, normals and UV coordinates (three indices a triangle). */
public class ModelData_IndexedTriangleSet extends ModelData_PolyVertexSet {
	private static final int TYPE_ID = 11;

	private final List<ModelData_Point> coordinates = new ArrayList<>();
	private final List<ModelData_Vectorf> normals = new ArrayList<>();
	private final List<ModelData_Point2d> uvs = new ArrayList<>();
	private int[] coordinateIndices = new int[0];
	private int[] normalIndices = new int[0];
	private int[] uvIndices = new int[0];

	public static int GetTypeId() { return TYPE_ID; }
	@Override public int TypeId() { return TYPE_ID; }

	public static ModelData_IndexedTriangleSet Cast(ModelData_PolyVertexSet set) { return (ModelData_IndexedTriangleSet) set; }

	public void AddCoordinates(List<ModelData_Point> points, int[] indices) {
		coordinateIndices = append(coordinateIndices, indices, coordinates.size());
		coordinates.addAll(points);
	}

	public void AddNormals(List<ModelData_Vectorf> vectors, int[] indices) {
		normalIndices = append(normalIndices, indices, normals.size());
		normals.addAll(vectors);
	}

	public void AddUVCoordinates(List<ModelData_Point2d> points, int[] indices) {
		uvIndices = append(uvIndices, indices, uvs.size());
		uvs.addAll(points);
	}

	private static int[] append(int[] old, int[] added, int offset) {
		int[] r = java.util.Arrays.copyOf(old, old.length + added.length);
		for (int i = 0; i < added.length; i++) r[old.length + i] = added[i] + offset;
		return r;
	}

	public int NumberOfVertices() { return coordinates.size(); }
	public ModelData_Point Coordinate(int index) { return coordinates.get(index); }
	public int NumberOfNormals() { return normals.size(); }
	public ModelData_Vectorf Normal(int index) { return normals.get(index); }
	public boolean HasUVCoordinates() { return !uvs.isEmpty(); }
	public int NumberOfUVCoordinates() { return uvs.size(); }
	public ModelData_Point2d UVCoordinate(int index) { return uvs.get(index); }
	public int NumberOfFaces() { return coordinateIndices.length / 3; }
	public int CoordinateIndex(int face, int vertex) { return coordinateIndices[face * 3 + vertex]; }
	public int NormalIndex(int face, int vertex) { return normalIndices[face * 3 + vertex]; }
	public int UVCoordinateIndex(int face, int vertex) { return uvIndices[face * 3 + vertex]; }
}
