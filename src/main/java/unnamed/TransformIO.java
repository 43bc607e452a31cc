package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import Sandbox.Matrix4;

/**
 * Reads and writes the placement of a shape: as text lines "TRANSLATION = x y z" and "AXIS X|Y|Z = x y z"
 * (the columns of the rotation), and as the binary matrix of Angles.write.
 */
public final class TransformIO {
	static final String SEPARATOR = " = ";
	static final String TRANSLATION = "TRANSLATION";
	static final String[] AXES = { "AXIS X", "AXIS Y", "AXIS Z" };

	private TransformIO() {
	}

	/** @return the lines of the transform, in a list the caller may add to */
	public static List<String> toLines(Matrix4 transform) {
		List<String> lines = new ArrayList<>();
		Matrix4 m = transform != null ? transform : identity();
		lines.add(TRANSLATION + SEPARATOR + format(m.m03, m.m13, m.m23));
		lines.add(AXES[0] + SEPARATOR + format(m.m00, m.m10, m.m20));
		lines.add(AXES[1] + SEPARATOR + format(m.m01, m.m11, m.m21));
		lines.add(AXES[2] + SEPARATOR + format(m.m02, m.m12, m.m22));
		return lines;
	}

	/** Sets the part of the transform a line split at its separator gives; other lines leave it as is. */
	public static void parseLine(String[] parts, Matrix4 transform) {
		if (parts.length != 2)
			return;
		String[] values = parts[1].trim().split("\\s+");
		if (values.length != 3)
			return;
		float x = Float.parseFloat(values[0]), y = Float.parseFloat(values[1]), z = Float.parseFloat(values[2]);
		if (parts[0].equals(TRANSLATION)) {
			transform.m03 = x;
			transform.m13 = y;
			transform.m23 = z;
			return;
		}
		for (int column = 0; column < 3; column++) {
			if (parts[0].equals(AXES[column])) {
				transform.setElement(0, column, x);
				transform.setElement(1, column, y);
				transform.setElement(2, column, z);
			}
		}
	}

	/** Writes the transform (Angles.write); the version and options of the sink leave the form as it is. */
	public static void write(Matrix4 transform, DataOutputStream out, String version, int options) throws IOException {
		Angles.write(transform != null ? transform : identity(), out);
	}

	/** Reads what write wrote (Angles.read). */
	public static Matrix4 read(DataInputStream in, boolean doubles) throws IOException {
		return Angles.read(in, doubles);
	}

	private static String format(float x, float y, float z) {
		return String.format(Locale.US, "%s %s %s", x, y, z);
	}

	private static Matrix4 identity() {
		Matrix4 m = new Matrix4();
		m.setIdentity();
		return m;
	}
}
