package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/** The properties of a shape set in another one (a frame in its opening): where it sits in the other and how far apart their planes are. */
public final class DerivedConfig {
	private DerivedConfig() {
	}

	/**
	 * The offsets of the shape's centre from the other's centre along the other's axes, the distance between their
	 * planes and the differences of their sizes; null when a frame is missing.
	 */
	public static ConfigStore derive(Bounds plane, Bounds otherPlane, Bounds frame, Bounds otherFrame, double width,
			double height, double otherWidth, double otherHeight, Project2 project) {
		Bounds own = frame != null ? frame : plane;
		Bounds other = otherFrame != null ? otherFrame : otherPlane;
		if (own == null || other == null)
			return null;
		Point3 o = own.getOrigin();
		Vector3 local = other.toLocal(o.x - other.getOrigin().x, o.y - other.getOrigin().y, o.z - other.getOrigin().z);
		ConfigStore props = new ConfigStore();
		props.put("offsetX", local.x);
		props.put("offsetY", local.y);
		props.put("depth", Math.abs(local.z));
		props.put("widthGap", otherWidth - width);
		props.put("heightGap", otherHeight - height);
		return props;
	}
}
