package unnamed;

import java.util.List;

import org.jogamp.vecmath.Tuple3f;

/** Helpers for lists of points. */
public final class Pairs {
	private Pairs() {
	}

	/** The box round the points. */
	public static BoundingBox boundsOf(List<? extends Tuple3f> points) {
		BoundingBox box = new BoundingBox();
		for (Tuple3f p : points) {
			box.includeXYZ(p.x, p.y, p.z);
		}
		return box;
	}
}
