package unnamed;

import java.util.List;

import org.jogamp.java3d.Shape3D;

/** Helpers for the Java3D nodes and the edit hints of the shapes. */
public final class NodeUtils {
	private NodeUtils() {
	}

	/** @return the list with the hint added (a new list when the list is null) */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List append(List hints, Object hint) {
		List list = hints != null ? hints : new java.util.ArrayList<>();
		if (hint != null)
			list.add(hint);
		return list;
	}

	/** @return the hint text of the message key */
	public static String createHint(String key) {
		return Messages.get(key);
	}

	/** Gives the node the geometry of the data: a mesh (Geometry2), a Shape3D or a Java3D Geometry. */
	public static void setGeometry(Shape3D node, Object data) {
		if (data instanceof Geometry2) {
			Shape3D shape = ((Geometry2) data).getShape();
			node.setGeometry(shape != null ? shape.getGeometry() : null);
		} else if (data instanceof Shape3D) {
			node.setGeometry(((Shape3D) data).getGeometry());
		} else if (data instanceof org.jogamp.java3d.Geometry) {
			node.setGeometry((org.jogamp.java3d.Geometry) data);
		}
	}
}
