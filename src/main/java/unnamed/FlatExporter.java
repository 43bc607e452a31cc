/*
 * Gathers the index's bounds, points per node, build settings and optional extra metadata into one
 * XmlConfig, then writes it as XML or in the config's own text form.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/** Writes the description of a point-cloud index (bounds, grid, point format, the build's settings and metadata) and closes the stream. */
public final class FlatExporter {
	private FlatExporter() {
	}

	public static void export(BoundingBox bounds, OutputStream stream, int pointsPerNode, ExportFormat format, IndexConfig config,
			XmlConfig meta) throws IOException {
		XmlConfig all = new XmlConfig();
		all.put("bounds.min", bounds.getMin());
		all.put("bounds.max", bounds.getMax());
		all.put("pointsPerNode", pointsPerNode);
		all.put("spacing", config.spacing);
		all.put("tolerance", config.tolerance);
		all.put("pointFormat", config.pointFormat.getType() + " " + config.pointFormat.getBytesPerPoint());
		all.put("indexType", config.indexType);
		all.put("projection", config.projection);
		all.put("filterMode", config.filterMode);
		// The build date goes in as epoch milliseconds, or as "" when it is unset.
		all.put("buildDate", config.buildDate == null ? "" : config.buildDate.getTime());
		// The extra metadata is added after the build's values.
		if (meta != null)
			all.putAll(meta);
		// Closing the writer also closes the caller's stream.
		try (PrintWriter out = new PrintWriter(new OutputStreamWriter(stream, StandardCharsets.UTF_8))) {
			if (format == ExportFormat.XML)
				out.println(all.toXml());
			else
				all.writeTo(out);
			// PrintWriter swallows I/O errors; checkError flushes and reports them, so a failed
			// write surfaces as an IOException.
			if (out.checkError())
				throw new IOException("Cannot write the index description");
		}
	}
}
