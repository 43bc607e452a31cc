package unnamed;

/** The program's global settings item: property panels read and write its values; it keeps the rows of its length table. */
public class Globals extends BaseItem {
	private final RowModel rows = new RowModel();

	/** The rows its length table shows. */
	public RowModel getRows() {
		return rows;
	}

	/** The tag import's threshold (1 to 10): how many points make a tag. */
	private static double threshold = 3.0;
	/** The tag import's zoom (1 to 20): how far the view closes in on a tag. */
	private static double zoom = 10.0;

	public static double getThreshold() {
		return threshold;
	}

	public static void setThreshold(double value) {
		threshold = Math.max(1.0, Math.min(10.0, value));
	}

	public static double getZoom() {
		return zoom;
	}

	public static void setZoom(double value) {
		zoom = Math.max(1.0, Math.min(20.0, value));
	}
}
