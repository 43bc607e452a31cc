package unnamed;

/** What writing the octree records gave: the length of the point data and the number of records. */
public class TreeStats {
	public final long dataLength;
	public final long recordCount;

	public TreeStats(long dataLength, long recordCount) {
		this.dataLength = dataLength;
		this.recordCount = recordCount;
	}
}
