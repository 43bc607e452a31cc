package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One polygon of a mesh: the indices of its corners into the mesh's vertices and, per corner, into its normals. */
public class Face {
	public final List<Integer> vertexIndices = new ArrayList<>();
	public final List<Integer> normalIndices = new ArrayList<>();

	public void addVertex(int index) {
		vertexIndices.add(index);
	}

	public void addNormal(int index) {
		normalIndices.add(index);
	}

	public int getVertexCount() {
		return vertexIndices.size();
	}

	/** @return the number of triangles of the polygon cut as a fan from its first corner */
	public int getTriangleCount() {
		return Math.max(0, vertexIndices.size() - 2);
	}
}
