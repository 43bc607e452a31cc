package unnamed;

import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;

/** Makes the Java3D group nodes of the scene. */
public final class SceneNodes {
	private SceneNodes() {
	}

	/** @return a group placed by the matrix; writable: its transform may be changed while it is live */
	public static TransformGroup createTransformGroup(org.jogamp.vecmath.Matrix4f matrix, boolean writable) {
		TransformGroup group = new TransformGroup(new Transform3D(matrix));
		if (writable) {
			group.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
			group.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		}
		return group;
	}

	/** @return an unmoved group with the name; writable: its transform may be changed while it is live */
	public static TransformGroup createTransformGroup(String name, boolean writable) {
		TransformGroup group = createTransformGroup(new org.jogamp.vecmath.Matrix4f(new float[] { 1, 0, 0, 0, 0, 1, 0, 0,
				0, 0, 1, 0, 0, 0, 0, 1 }), writable);
		group.setName(name);
		return group;
	}
}
