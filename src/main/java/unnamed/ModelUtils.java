package unnamed;

import java.util.Locale;

import Sandbox.Point3;

/** Helpers on the model's text forms: points as "x y z". */
public final class ModelUtils {
	private ModelUtils() {
	}

	/** @return the point of the text "x y z" (spaces or commas between), taken through the transform when given */
	public static Point3 parsePoint(String text, Sandbox.Transform transform) {
		String[] parts = text.trim().split("[\\s,;]+");
		Point3 p = new Point3(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
		if (transform != null)
			transform.transform(p);
		return p;
	}

	/** @return the point as "x y z" (parsePoint reads it back) */
	public static String formatPoint(org.jogamp.vecmath.Tuple3f p) {
		return String.format(Locale.US, "%s %s %s", p.x, p.y, p.z);
	}
}
