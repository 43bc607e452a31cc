package unnamed;

import Sandbox.Matrix4;
import Sandbox.Point32;
import Sandbox.Transform;

/** Something placed by a 4x4 handle that can be moved. */
public interface Movable {
	Matrix4 getHandle();

	void setHandle(Matrix4 value);

	/** Moves by (x, y, z). */
	boolean nudge(float x, float y, float z, boolean relative);

	/** Where it stands: the handle's translation. */
	Point32 getBounds();

	Matrix4 createHandle(Transform xform, ConfigStore props, boolean tx, boolean ty, boolean tz, boolean absolute);

	/** Moves by (x, y, z), or to it when absolute. */
	default boolean moveBy(double x, double y, double z, boolean absolute) {
		Matrix4 handle = getHandle();
		if (absolute && handle != null) {
			x -= handle.m03;
			y -= handle.m13;
			z -= handle.m23;
		}
		return nudge((float) x, (float) y, (float) z, true);
	}
}
