package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;

/**
 * A buffer of points on their way from an input file to the octree (the index's point format); the first and
 * last buffer of a file say so. Points outside the octree are counted as dropped.
 */
public class IoBuffer {
	public String name;
	public final ByteBuffer data;
	private final int capacity;
	public boolean first;
	public boolean last;
	private int count;
	private int dropped;
	private int stored;
	private IndexTree tree;

	public IoBuffer(String name, ByteBuffer data, int capacity) {
		this.name = name;
		this.data = data.order(ByteOrder.LITTLE_ENDIAN);
		this.capacity = capacity;
	}

	/** Empties the buffer for the next use. */
	public void reset() {
		data.clear();
		name = "";
		first = false;
		last = false;
		count = 0;
		dropped = 0;
		stored = 0;
		tree = null;
	}

	public boolean isFull() {
		return count >= capacity;
	}

	/** Stores the point in the tree's units (or counts it as dropped when it is out of the tree). */
	public void add(Candidate point, IndexTree tree) {
		this.tree = tree;
		count++;
		long x = tree.toUnits(point.x, 0), y = tree.toUnits(point.y, 1), z = tree.toUnits(point.z, 2);
		long size = tree.getSize();
		if (x < 0 || y < 0 || z < 0 || x >= size || y >= size || z >= size) {
			dropped++;
			return;
		}
		int rgb = 0;
		int intensity = 0;
		if (point instanceof ScanItem.ScanPoint) {
			rgb = ((ScanItem.ScanPoint) point).rgb;
			intensity = ((ScanItem.ScanPoint) point).intensity;
		}
		PointFormat.put(data, (int) x, (int) y, (int) z, rgb, intensity);
		stored++;
	}

	/** @return the points put in */
	public int getCount() {
		return count;
	}

	public int getDropped() {
		return dropped;
	}

	/**
	 * Hands each stored point to its octree node's chunk; scratch takes the buffer's bytes.
	 * @return the number of points moved
	 */
	public int drainInto(Map<ScanFile, PendingChunk> chunks, byte[] scratch) {
		if (tree == null || stored == 0)
			return 0;
		int step = PointFormat.BYTES_PER_POINT;
		int length = stored * step;
		data.get(0, scratch, 0, length);
		ByteBuffer view = ByteBuffer.wrap(scratch, 0, length).order(ByteOrder.LITTLE_ENDIAN);
		ScanFile root = tree.getRoot();
		for (int at = 0; at < length; at += step) {
			ScanFile node = root.insert(view.getInt(at), view.getInt(at + 4), view.getInt(at + 8));
			PendingChunk chunk = node.chunk();
			chunks.putIfAbsent(node, chunk);
			chunk.append(scratch, at, step);
			node.touch();
		}
		return stored;
	}

	/** Writes the chunk's points to out, or (out null) appends them to the node's cache file. */
	public static void returnPendingChunk(ScanFile file, OutputStream out, PendingChunk chunk) throws IOException {
		if (out != null) {
			chunk.writeTo(out);
			return;
		}
		Files.createDirectories(file.getCacheFile().toPath().getParent());
		try (OutputStream cache = new FileOutputStream(file.getCacheFile(), true)) {
			chunk.writeTo(cache);
		}
	}
}
