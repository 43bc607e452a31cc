/*
 * Builds a Properties table of one page's renderer settings from save's parameters, writes it as
 * XML to the given file, then hands the file to the output sink. Null strings become empty values,
 * a null timestamp becomes 0 and a null format becomes Format.UNDEFINED. On an I/O failure the
 * error is logged, false is returned and the sink is not told.
 */
package unnamed;

import java.awt.Dimension;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import Sandbox.Transform;
import app.store.Format;

/** The renderer settings of a tiled panorama page, written as an XML properties file beside its tiles. */
public final class ImageRenderer {
	private ImageRenderer() {
	}

	/**
	 * Writes the page's renderer settings to the file and hands the file to the sink.
	 *
	 * @param extra further settings to write, or null
	 * @param comment the file's comment, or null
	 * @return whether the file was written
	 */
	public static boolean save(int index, Quality quality, Path file, String pageName, Transform transform,
			Dimension originalSize, Dimension size, int gridSize, int margin, double skew, int poiCount, boolean tiled,
			String midline, String renderer, int startValue, int step, int maxValue, String note, String label, int scale,
			String profile, Date timestamp, Map<String, String> extra, OutputSink sink, String baseName, Format format,
			String comment) {
		Properties settings = new Properties();
		settings.setProperty("index", String.valueOf(index));
		settings.setProperty("quality", String.valueOf(quality));
		settings.setProperty("page", String.valueOf(pageName));
		// Empty when there is no transform, else the text DefaultTransform.formatMatrix makes of a
		// Matrix4 built from it.
		settings.setProperty("transform", transform == null ? "" : DefaultTransform.formatMatrix(new Sandbox.Matrix4(transform), true, true));
		// Sizes are written as "width height", so 1920 by 1080 becomes "1920 1080".
		settings.setProperty("originalSize", originalSize.width + " " + originalSize.height);
		settings.setProperty("size", size.width + " " + size.height);
		settings.setProperty("gridSize", String.valueOf(gridSize));
		settings.setProperty("margin", String.valueOf(margin));
		settings.setProperty("skew", String.valueOf(skew));
		settings.setProperty("poiCount", String.valueOf(poiCount));
		settings.setProperty("tiled", String.valueOf(tiled));
		settings.setProperty("midline", midline == null ? "" : midline);
		settings.setProperty("renderer", renderer == null ? "" : renderer);
		settings.setProperty("startValue", String.valueOf(startValue));
		settings.setProperty("step", String.valueOf(step));
		settings.setProperty("maxValue", String.valueOf(maxValue));
		settings.setProperty("note", note == null ? "" : note);
		settings.setProperty("label", label == null ? "" : label);
		settings.setProperty("scale", String.valueOf(scale));
		settings.setProperty("profile", profile == null ? "" : profile);
		// Milliseconds since the epoch, from Date.getTime.
		settings.setProperty("timestamp", String.valueOf(timestamp == null ? 0L : timestamp.getTime()));
		settings.setProperty("baseName", baseName == null ? "" : baseName);
		settings.setProperty("format", String.valueOf(format == null ? Format.UNDEFINED : format));
		// The extra entries go in after the fixed keys, so an extra "scale" replaces the value
		// written above.
		if (extra != null)
			settings.putAll(extra);
		try {
			// The parent folder is made first so that newOutputStream can create the file;
			// toAbsolutePath gives a bare file name a parent.
			DebugFlags2.ensureDirectory(file.toAbsolutePath().getParent());
			try (OutputStream out = Files.newOutputStream(file)) {
				settings.storeToXML(out, comment);
			}
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
		// The sink gets the file only after the stream is closed and the write succeeded.
		if (sink != null)
			sink.add(file);
		return true;
	}
}
