package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * A node of the index's octree: a cube with a sampling grid of pointsPerNode cells a side. A point goes to
 * the first node from the root whose grid cell for it is free (so upper nodes hold a thinned copy of the cloud);
 * at the deepest level, or when a cell is one unit, the node takes every point. The node's points wait in a
 * PendingChunk until they are written to the octree file or to the node's cache file.
 */
public class ScanFile extends Defaults2 {
	private final IndexTree tree;
	private final ScanFile parent;
	private final int depth;
	private final String key;
	private final long x0, y0, z0, size;
	private final ScanFile[] children = new ScanFile[8];
	private final Set<Long> occupied = new HashSet<>();
	private final ReentrantLock lock = new ReentrantLock();
	private volatile long pointCount;
	private volatile PendingChunk chunk;
	private volatile double lastModified = System.currentTimeMillis();

	ScanFile(IndexTree tree, ScanFile parent, int depth, String key, long x0, long y0, long z0, long size) {
		super(null);
		this.tree = tree;
		this.parent = parent;
		this.depth = depth;
		this.key = key;
		this.x0 = x0;
		this.y0 = y0;
		this.z0 = z0;
		this.size = size;
	}

	/** @return the node's name: "r", then the child numbers 0..7 from the root */
	@Override
	public String getName() {
		return key;
	}

	/** @return a number unique in the tree: the depth in the top bits, the child path below */
	public long getId() {
		long id = 0;
		for (int i = 1; i < key.length(); i++)
			id = id << 3 | (key.charAt(i) - '0');
		return (long) depth << 56 | id;
	}

	public IndexTree getTree() {
		return tree;
	}

	public int getDepth() {
		return depth;
	}

	public ScanFile getParent() {
		return parent;
	}

	@Override
	public long getPointCount() {
		return pointCount;
	}

	/** @return the side of a cell of the node's sampling grid (its point spacing), in world units */
	@Override
	public double getAngle() {
		return size * tree.getUnit() / Math.max(1, tree.getConfig().pointsPerNode);
	}

	/** @return the node's points per unit volume */
	@Override
	public double getDensity() {
		double side = size * tree.getUnit();
		return side <= 0 ? 0.0 : pointCount / (side * side * side);
	}

	@Override
	public int getBatchSize() {
		return Math.max(1, tree.getConfig().pointsPerNode);
	}

	public File getCacheFile() {
		return tree.getCacheDir().resolve(key + ".bin").toFile();
	}

	/** @return the node that takes the point at the units (counted as taken there) */
	ScanFile insert(long x, long y, long z) {
		int cells = Math.max(1, tree.getConfig().pointsPerNode);
		ScanFile node = this;
		while (true) {
			long cell = node.size / cells;
			if (cell <= 1 || node.depth >= tree.getConfig().getCapacity()) {
				node.pointCount++;
				return node;
			}
			long i = Math.min(cells - 1, (x - node.x0) / cell);
			long j = Math.min(cells - 1, (y - node.y0) / cell);
			long k = Math.min(cells - 1, (z - node.z0) / cell);
			if (node.occupied.add((i * cells + j) * cells + k)) {
				node.pointCount++;
				return node;
			}
			node = node.child(x, y, z);
		}
	}

	private synchronized ScanFile child(long x, long y, long z) {
		long half = (size + 1) / 2;
		int index = (x - x0 >= half ? 4 : 0) | (y - y0 >= half ? 2 : 0) | (z - z0 >= half ? 1 : 0);
		if (children[index] == null) {
			children[index] = new ScanFile(tree, this, depth + 1, key + index, x0 + ((index & 4) != 0 ? half : 0),
					y0 + ((index & 2) != 0 ? half : 0), z0 + ((index & 1) != 0 ? half : 0), half);
		}
		return children[index];
	}

	/** @return the children made so far */
	public synchronized List<ScanFile> getChildren() {
		List<ScanFile> list = new ArrayList<>(8);
		for (ScanFile child : children)
			if (child != null)
				list.add(child);
		return list;
	}

	/** Visits the subtree in the order; a visitor's false skips the node's children. */
	public void traverse(TraversalOrder order, Predicate<ScanFile> visitor) {
		Deque<ScanFile> open = new ArrayDeque<>();
		open.add(this);
		while (!open.isEmpty()) {
			ScanFile node = order == TraversalOrder.DEPTH_FIRST ? open.pollLast() : open.pollFirst();
			if (!visitor.test(node))
				continue;
			List<ScanFile> next = node.getChildren();
			if (order == TraversalOrder.DEPTH_FIRST) {
				for (int i = next.size() - 1; i >= 0; i--)
					open.addLast(next.get(i));
			}
			else {
				open.addAll(next);
			}
		}
	}

	/** @return the chunk the node's new points go to (made on first use) */
	synchronized PendingChunk chunk() {
		if (chunk == null)
			chunk = new PendingChunk(this, tree.getConfig().pointFormat.getBytesPerPoint());
		return chunk;
	}

	void touch() {
		lastModified = System.currentTimeMillis();
	}

	/** Locks the node for moving its points. @throws NodeAccessException when another thread holds it */
	public NodeHandle open() throws NodeAccessException {
		if (!lock.tryLock())
			throw new NodeAccessException("The node " + key + " is in use");
		return new NodeHandle(lock);
	}

	/** @return the number of points that wait in memory */
	public int pendingCount() {
		PendingChunk pending = chunk;
		return pending == null ? 0 : pending.getPointCount();
	}

	/** @return when a point was last added (ms) */
	public double lastModified() {
		return lastModified;
	}

	/** Moves the waiting points to the cache file when the build may; @return the number moved */
	public int transfer() throws IOException {
		PendingChunk pending = chunk;
		if (pending == null || !tree.getConfig().useCache)
			return 0;
		int count = pending.getPointCount();
		IoBuffer.returnPendingChunk(this, null, pending);
		return count;
	}

	/** @return the node's points: those written to its cache file and those waiting */
	@Override
	public synchronized List<Candidate> getPoints() {
		List<Candidate> points = new ArrayList<>();
		try {
			File cache = getCacheFile();
			if (cache.exists())
				decode(ByteBuffer.wrap(Files.readAllBytes(cache.toPath())), points);
		}
		catch (IOException e) {
			Log.Logger2.error("Cannot read the cache file of node " + key + ": " + e.getMessage());
		}
		PendingChunk pending = chunk;
		if (pending != null)
			decode(ByteBuffer.wrap(pending.toByteArray()), points);
		return points;
	}

	private void decode(ByteBuffer bytes, List<Candidate> points) {
		bytes.order(ByteOrder.LITTLE_ENDIAN);
		int step = tree.getConfig().pointFormat.getBytesPerPoint();
		for (int at = 0; at + step <= bytes.limit(); at += step)
			points.add(new Candidate(tree.fromUnits(bytes.getInt(at), 0), tree.fromUnits(bytes.getInt(at + 4), 1), tree.fromUnits(bytes.getInt(at + 8), 2)));
	}

	/** @return the node's cube */
	@Override
	public BoundingBox getBounds(boolean all) {
		BoundingBox box = new BoundingBox();
		box.includeXYZ(tree.fromUnits(x0, 0), tree.fromUnits(y0, 1), tree.fromUnits(z0, 2));
		box.includeXYZ(tree.fromUnits(x0 + size, 0), tree.fromUnits(y0 + size, 1), tree.fromUnits(z0 + size, 2));
		return box;
	}

	@Override
	public boolean equals(Object other) {
		return this == other;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(this);
	}

	@Override
	public String toString() {
		return key + " (" + pointCount + " points)";
	}
}
