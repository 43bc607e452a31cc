// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Bounding boxes of shapes. */
public final class ModelAlgo_BoundingBox {
	private ModelAlgo_BoundingBox() {}

	/** The face's parameter-space box (u along X, v along Y). */
	public static void Compute(ModelData_Face face, ModelData_Box2d box) {
		box.Clear();
		box.Add(new ModelData_Point2d(face.UMin(), face.VMin()));
		box.Add(new ModelData_Point2d(face.UMax(), face.VMax()));
	}
}
