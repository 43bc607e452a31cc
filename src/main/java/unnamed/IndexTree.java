package unnamed;

import java.nio.file.Path;

import Sandbox.Point3;

/**
 * The octree of a point-cloud index: a cube (the build's bounds) whose coordinates are counted in tolerance
 * units from its lower corner, and the root node.
 */
public class IndexTree {
	public static final String CACHE_DIR = "nodes";

	private final BoundingBox bounds;
	private final IndexConfig config;
	private final Point3 min;
	private final double unit;
	private final long size;
	private final ScanFile root;

	public IndexTree(BoundingBox bounds, IndexConfig config) {
		if (!BoundingBox.isValid(bounds))
			throw new IllegalArgumentException("The index has no bounds");
		this.bounds = bounds;
		this.config = config;
		this.min = bounds.getMin();
		this.unit = config.tolerance > 0 ? config.tolerance : 0.001;
		double extent = Math.max(bounds.getSizeX(), Math.max(bounds.getSizeY(), bounds.getSizeZ()));
		long units = (long) Math.ceil(extent / unit) + 1;
		if (units >= Integer.MAX_VALUE)
			throw new IllegalArgumentException("The index is too large for its tolerance " + unit + ": " + extent);
		this.size = Math.max(1, units);
		this.root = new ScanFile(this, null, 0, "r", 0, 0, 0, size);
	}

	public ScanFile getRoot() {
		return root;
	}

	public IndexConfig getConfig() {
		return config;
	}

	public BoundingBox getBounds() {
		return bounds;
	}

	/** @return the side of the cube in units */
	public long getSize() {
		return size;
	}

	public double getUnit() {
		return unit;
	}

	/** @return the coordinate in units from the corner (axis 0, 1, 2), outside 0..size-1 when out of the cube */
	public long toUnits(double value, int axis) {
		double origin = axis == 0 ? min.x : axis == 1 ? min.y : min.z;
		return Math.round((value - origin) / unit);
	}

	/** @return the coordinate of the units */
	public double fromUnits(long units, int axis) {
		double origin = axis == 0 ? min.x : axis == 1 ? min.y : min.z;
		return origin + units * unit;
	}

	/** @return the folder of the nodes' cache files */
	public Path getCacheDir() {
		return config.outputDir.resolve(CACHE_DIR);
	}
}
