package unnamed;

import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import Sandbox.Point2;
import app.store.RenderStyle;

/** The settings of a point-cloud index build (PointCloudIndexer, ThrottledTaskRunner): input, output, octree and worker limits. */
public class IndexConfig {
	/** Makes the transform applied to every point read (null: none). */
	public interface TransformFactory {
		UnaryOperator<Candidate> create();
	}

	/** the files to index; found from {@link #inputPath} when null */
	public List<ScanItem> inputFiles;
	/** the input: a point file, a folder, or (LOCATORS) a list of files */
	public Path inputPath;
	/** the folder the index is written to */
	public Path outputDir;
	public String name = "";
	public IndexType indexType = IndexType.LOCATORS;
	public PointFormat pointFormat = PointFormat.DEFAULT;
	/** the bounds to index in; computed from the points when not valid */
	public BoundingBox customBounds;
	/** the horizontal origin and the height offset subtracted from every point */
	public Point2 origin = new Point2(0.0, 0.0);
	public double offset;
	public ProjectionType projection = ProjectionType.STANDARD;
	public RenderStyle filterMode = RenderStyle.octreeFilterPointQuality;
	/** the smallest distance between two points of the finest level */
	public float spacing = 0.003f;
	/** the unit the coordinates are stored in */
	public float tolerance = 0.001f;
	public int subdivisions = 4;
	public int overlap = 2;
	/** read every stride-th point */
	public int stride = 1;
	/** whether idle nodes move their points to their cache files while the build runs */
	public boolean useCache = true;
	/** nodes with more points than this are kept in cache files, not in the octree file */
	public long maxCachedPoints = 200;
	/** the sampling grid of a node: so many cells a side */
	public int pointsPerNode = 200;
	/** whether an existing index in the output folder may be replaced */
	public boolean overwrite = true;
	public int maxThreads = Math.max(1, Runtime.getRuntime().availableProcessors() - 2);
	/** the largest octree file that is expected */
	public long maxFileSize = Integer.MAX_VALUE;
	/** the points kept (null: all) */
	public Predicate<Candidate> filter;
	public Date buildDate = new Date();
	public Consumer<String> logger = System.out::println;
	/** the transform of the points: the origin and offset taken off */
	public TransformFactory transformFactory = () -> origin.x == 0 && origin.y == 0 && offset == 0 ? null : p -> {
		p.x -= origin.x;
		p.y -= origin.y;
		p.z -= offset;
		return p;
	};
	/** the multiplier of the buffer capacity */
	public Supplier<Integer> scale = () -> 1;
	private int capacity = 50;

	/** Sets the deepest level of the octree. */
	public void setCapacity(int capacity) {
		this.capacity = Math.max(1, capacity);
	}

	public int getCapacity() {
		return capacity;
	}
}
