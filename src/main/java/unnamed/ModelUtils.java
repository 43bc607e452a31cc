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

	/** The keys of a model stream's header (TreeLoader reads them back from the ConfigStore readHeader gives). */
	public static final String HEADER_TITLE = "title", HEADER_BASE_PATH = "base path", HEADER_VERSION = "version",
			HEADER_DESCRIPTION = "description", HEADER_PREFIX = "prefix", HEADER_OPTIONS = "options", HEADER_NAME = "name";
	/** The option of a header that tells the stream is written as frames of folders and bodies (TreeLoader reads it so). */
	public static final String OPTION_TREE = "tree structure";

	/**
	 * Writes the header of a model stream (ModelWriteVisitor): the number of entries, then each non-null entry as
	 * a key and a text. The extra object and the window are not written. @return false when the stream failed
	 */
	public static boolean writeHeader(String title, String basePath, int version, String description, Object extra,
			String prefix, String options, MainWindow4 window, java.io.DataOutputStream out, String name) {
		java.util.Map<String, String> entries = new java.util.LinkedHashMap<>();
		String[] keys = { HEADER_TITLE, HEADER_BASE_PATH, HEADER_VERSION, HEADER_DESCRIPTION, HEADER_PREFIX, HEADER_OPTIONS, HEADER_NAME };
		String[] values = { title, basePath, String.valueOf(version), description, prefix, options, name };
		for (int i = 0; i < keys.length; i++)
			if (values[i] != null)
				entries.put(keys[i], values[i]);
		try {
			out.writeInt(entries.size());
			for (java.util.Map.Entry<String, String> entry : entries.entrySet()) {
				out.writeUTF(entry.getKey());
				out.writeUTF(entry.getValue());
			}
			return true;
		} catch (java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** Guard holders of the loaders' flow (TreeLoader): the build they came from never set them, so they stay 0. */
	private static int state;

	public static int currentState() {
		return state;
	}

	public static void updateState(int value) {
		state = value;
	}

	public static int currentFlags() {
		return 0;
	}

	/**
	 * Reads the header writeHeader wrote: its entries, key and text, into a store.
	 * @return the header, null when the stream ended or failed (told to the reporter)
	 */
	public static ConfigStore readHeader(java.io.DataInputStream in, ActionPanel2 reporter) {
		try {
			ConfigStore header = new ConfigStore();
			for (int n = in.readInt(); n > 0; n--) {
				String key = in.readUTF();
				header.put(key, in.readUTF());
			}
			return header;
		} catch (java.io.IOException e) {
			reporter.reportError(e);
			return null;
		}
	}
}
