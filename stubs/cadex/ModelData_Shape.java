// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** A topological shape that holds its sub-shapes. */
public class ModelData_Shape {
	/** Walks the direct sub-shapes of a shape, or all its sub-shapes of one type (depth first). */
	public static class Iterator {
		private final List<ModelData_Shape> shapes = new ArrayList<>();
		private int next;

		public Iterator(ModelData_Shape shape) {
			shapes.addAll(shape.children);
		}

		public Iterator(ModelData_Shape shape, ModelData_ShapeType type) {
			collect(shape, type);
		}

		private void collect(ModelData_Shape shape, ModelData_ShapeType type) {
			for (ModelData_Shape child : shape.children) {
				if (child.Type() == type) shapes.add(child);
				else collect(child, type);
			}
		}

		public boolean HasNext() { return next < shapes.size(); }

		public ModelData_Shape Next() {
			if (next >= shapes.size()) throw new NoSuchElementException();
			return shapes.get(next++);
		}
	}

	private final ModelData_ShapeType type;
	final List<ModelData_Shape> children = new ArrayList<>();

	protected ModelData_Shape(ModelData_ShapeType type) { this.type = type; }

	public ModelData_ShapeType Type() { return type; }

	/** Adds a sub-shape. */
	public boolean Append(ModelData_Shape shape) { return children.add(shape); }
}
