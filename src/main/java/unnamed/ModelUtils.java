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

	/** The keys of an export's result (exportAsync): the file written or the error, the bytes, name and comment. */
	public static final String RESULT_PATH = "filePath", RESULT_DATA = "data", RESULT_NAME = "name",
			RESULT_COMMENT = "comment", RESULT_ERROR = "error";
	/** what the path of a successful export starts with, the version written follows it */
	public static final String STORED = "stored:";

	/**
	 * Writes the folder of the options as a model stream to the file, in the background, telling the progress to the
	 * sink. The result holds under RESULT_PATH "stored:" and the version (the revision) when the file was written,
	 * else the error; and the bytes written, the name and the comment (the notes).
	 */
	public static java.util.concurrent.CompletableFuture<ConfigStore> exportAsync(java.io.File file, String name,
			java.io.File tempDir, ImportOptions options, String revision, long time, AppContext context, String version,
			String build, String creator, String notes, java.util.function.BiConsumer<Float, String> sink, String status) {
		return java.util.concurrent.CompletableFuture.supplyAsync(() -> {
			ConfigStore result = new ConfigStore();
			try {
				Folder folder = options != null ? options.getFolder() : null;
				if (folder == null)
					throw new java.io.IOException("no folder to export");
				sink.accept(0f, name);
				String description = name + " r" + revision + " (" + version + " " + build + ")"
						+ (creator == null || creator.isEmpty() ? "" : " by " + creator)
						+ (status == null || status.isEmpty() ? "" : " " + status);
				byte[] bytes = SerializationUtils.serialize(folder, true, true, false, description, "model");
				java.io.File temp = new java.io.File(tempDir, file.getName());
				java.nio.file.Files.write(temp.toPath(), bytes);
				sink.accept(0.5f, name);
				java.nio.file.Files.move(temp.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				folder.setProperty(SettingKeys.EXPORT_FILE, file.getAbsolutePath(), false);
				result.put(RESULT_PATH, STORED + revision);
				result.put(RESULT_DATA, bytes);
				result.put(RESULT_NAME, name);
				result.put(RESULT_COMMENT, notes == null ? "" : notes);
				sink.accept(1f, name);
			} catch (java.io.IOException | RuntimeException e) {
				Log.Logger2.error(Log.stackTrace(e));
				result.put(RESULT_PATH, e.toString());
				result.put(RESULT_ERROR, e.toString());
			}
			return result;
		});
	}
}
