package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One polygon of a mesh: the indices of its corners into the mesh's vertices and, per corner, into its normals. */
public class Face {
	public final List<Integer> vertexIndices = new ArrayList<>();
	public final List<Integer> normalIndices = new ArrayList<>();
	/** Per corner, the index into the mesh's texture coordinates; the key of the face's texture, or null. */
	public final List<Integer> uvIndices = new ArrayList<>();
	public String texture;

	public void addVertex(int index) {
		vertexIndices.add(index);
	}

	public void addNormal(int index) {
		normalIndices.add(index);
	}

	public void addUv(int index) {
		uvIndices.add(index);
	}

	public int getVertexCount() {
		return vertexIndices.size();
	}

	/** @return the number of triangles of the polygon cut as a fan from its first corner */
	public int getTriangleCount() {
		return Math.max(0, vertexIndices.size() - 2);
	}
}
