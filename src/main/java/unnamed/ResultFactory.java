package unnamed;

import java.nio.file.Path;

/** The transform a model file is imported with: its length unit to metres, in the coordinates of the type chosen. */
public final class ResultFactory {
	private ResultFactory() {
	}

	/**
	 * @param source the importer of the file; @param file the file; @param type the coordinate system the file is
	 *            written in (the default type: the project's own coordinates); @param unit metres in one unit of the
	 *            file; @param project the project the model goes into
	 * @return the scale of the unit, followed, for a file written in world coordinates (a type other than the
	 *         default), by the move into the project's coordinates (its origin taken off)
	 */
	public static Sandbox.Transform createTransform(Entry2 source, Path file, ListItem type, double unit, Project2 project) {
		Sandbox.Transform transform = new Sandbox.Transform();
		transform.setIdentity();
		transform.setScale(unit);
		boolean world = type != null && !type.equals(Environment2.getInstance().getDefaultFileType());
		if (world && project != null && project.getOrigin() != null) {
			Sandbox.Point3 origin = project.getOrigin();
			transform.m03 = -origin.x;
			transform.m13 = -origin.y;
			transform.m23 = -origin.z;
		}
		return transform;
	}
}
