package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import Sandbox.Frame2;
import Sandbox.Matrix4;
import Sandbox.Point32;

/** A path drawn in the scene: named lists of points (its vertices...) and of vectors along them (its tangents...). */
public class PathShape {
	private final Map<String, List<Point32>> points = new HashMap<>();
	private final Map<String, List<Frame2>> vectors = new HashMap<>();

	public void setPoints(String name, List<Point32> list) {
		points.put(name, new ArrayList<>(list));
	}

	public void setVectors(String name, List<Frame2> list) {
		vectors.put(name, new ArrayList<>(list));
	}

	/** Copies of the points kept under the name, moved by the matrix when one is given; empty when none are kept. */
	public List<Point32> getPoints(String name, Matrix4 matrix) {
		List<Point32> result = new ArrayList<>();
		for (Point32 p : points.getOrDefault(name, List.of())) {
			Point32 copy = new Point32(p);
			if (matrix != null) {
				matrix.transform(copy);
			}
			result.add(copy);
		}
		return result;
	}

	/** A copy of the vector kept under the name at the index, turned by the matrix when one is given; null when there is none. */
	public Frame2 getVector(String name, int index, Matrix4 matrix) {
		List<Frame2> list = vectors.get(name);
		if (list == null || index < 0 || index >= list.size()) {
			return null;
		}
		Frame2 copy = new Frame2(list.get(index));
		if (matrix != null) {
			matrix.transform(copy);
		}
		return copy;
	}
}
