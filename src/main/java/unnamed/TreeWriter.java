package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.LongSupplier;
import java.util.stream.Stream;

/**
 * Writes a point-cloud index: the description file (see FlatExporter), and the octree file: a header, the
 * records of the nodes kept in it (id, data offset, size in bytes) and their points.
 * <pre>
 * "PCIX", int version, long timestamp, 6 doubles bounds (min, max), float spacing, int pointsPerNode,
 * int bytesPerPoint, double unit, int recordCount, long dataLength, records (long, int, int), data
 * </pre>
 * Nodes with many points stay in their cache files (folder "nodes", a file "key.bin" each, same point format).
 */
public class TreeWriter<T> {
	public static final String MAGIC = "PCIX";
	public static final int VERSION = 1;
	public static final String DESCRIPTION_FILE = "index.txt";
	public static final int DIRECT_MODE = 0;
	/** the records and the data are handed in before writeTo */
	public static final int DEFERRED_MODE = 1;

	public final IndexConfig config;
	private final Class<T> type;
	private final T tree;
	public BoundingBox bounds;
	public int writeMode = DIRECT_MODE;
	public int recordCount;
	public ByteArrayOutputStream records;
	public long dataOffset;
	/** writes the nodes' points after the records; returns the bytes written */
	public LongSupplier payloadWriter;
	private long timestamp;
	private boolean started;
	private boolean closed;

	public TreeWriter(Class<T> type, T tree, IndexConfig config) {
		this.type = type;
		this.tree = tree;
		this.config = config;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getTimestamp() {
		return timestamp;
	}

	/** Makes the output folder. @throws IllegalStateException when an index is there that may not be replaced */
	public void start() {
		try {
			Files.createDirectories(config.outputDir);
		}
		catch (IOException e) {
			throw new IllegalStateException("Cannot make the output folder " + config.outputDir, e);
		}
		File octree = config.outputDir.resolve(config.pointFormat.getType().getFileName()).toFile();
		if (octree.exists() && !config.overwrite)
			throw new IllegalStateException("An index is already in " + config.outputDir);
		started = true;
	}

	/** @return the description file of the index */
	public File getOutputFile() {
		return config.outputDir.resolve(DESCRIPTION_FILE).toFile();
	}

	/** Checks that what writeTo needs was handed in. */
	public void prepare() {
		if (!started)
			start();
		if (writeMode == DEFERRED_MODE && (records == null || payloadWriter == null))
			throw new IllegalStateException("The records and the data of the octree were not handed in");
	}

	/** Writes the octree file. @return the bytes written */
	public long writeTo(DataOutputStream out, Consumer<Double> progress) throws IOException {
		int before = out.size();
		out.writeBytes(MAGIC);
		out.writeInt(VERSION);
		out.writeLong(timestamp);
		Sandbox.Point3 min = bounds.getMin();
		Sandbox.Point3 max = bounds.getMax();
		out.writeDouble(min.x);
		out.writeDouble(min.y);
		out.writeDouble(min.z);
		out.writeDouble(max.x);
		out.writeDouble(max.y);
		out.writeDouble(max.z);
		out.writeFloat(config.spacing);
		out.writeInt(config.pointsPerNode);
		out.writeInt(config.pointFormat.getBytesPerPoint());
		out.writeDouble(config.tolerance > 0 ? config.tolerance : 0.001);
		out.writeInt(recordCount);
		out.writeLong(dataOffset);
		if (records != null)
			records.writeTo(out);
		progress.accept(0.5);
		long written = payloadWriter == null ? 0 : payloadWriter.getAsLong();
		if (written != dataOffset)
			Log.Logger2.warn("The octree data has " + written + " bytes, its records say " + dataOffset);
		progress.accept(1.0);
		out.flush();
		return (long) out.size() - before;
	}

	/** Notes in the description file that the index is complete. */
	public void flush() {
		if (closed)
			return;
		try (PrintWriter out = new PrintWriter(new FileWriter(getOutputFile(), true))) {
			out.println("complete=true");
		}
		catch (IOException e) {
			Log.Logger2.error("Cannot write " + getOutputFile() + ": " + e.getMessage());
		}
	}

	public void close() {
		closed = true;
	}

	public Class<T> getType() {
		return type;
	}

	public T getTree() {
		return tree;
	}

	/** @return the number of points of the index in the folder: those of the octree file and of the cache files */
	public static long countPoints(Path outputDir) throws IOException {
		File octree = outputDir.resolve(PointFormat.DEFAULT.getType().getFileName()).toFile();
		long points = 0;
		int bytesPerPoint;
		try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(new java.io.FileInputStream(octree)))) {
			byte[] magic = new byte[4];
			in.readFully(magic);
			if (!MAGIC.equals(new String(magic, java.nio.charset.StandardCharsets.US_ASCII)))
				throw new IOException("Not an octree file: " + octree);
			in.readInt();
			in.readLong();
			for (int i = 0; i < 6; i++)
				in.readDouble();
			in.readFloat();
			in.readInt();
			bytesPerPoint = in.readInt();
			in.readDouble();
			int count = in.readInt();
			in.readLong();
			for (int i = 0; i < count; i++) {
				in.readLong();
				in.readInt();
				points += in.readInt() / bytesPerPoint;
			}
		}
		Path cache = outputDir.resolve(IndexTree.CACHE_DIR);
		if (Files.isDirectory(cache)) {
			try (Stream<Path> files = Files.list(cache)) {
				for (Path file : (Iterable<Path>) files::iterator)
					points += Files.size(file) / bytesPerPoint;
			}
		}
		return points;
	}
}
