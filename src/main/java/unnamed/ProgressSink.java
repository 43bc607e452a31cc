package unnamed;

/** Takes the progress of an index build: the share of the items done, the share of the bytes written, the items started. */
public class ProgressSink extends ProgressTracker {
	private volatile float progress;
	private volatile float bytesFraction;

	/** @param progress the share of the items done, 0..1; @param bytesFraction the share of the points written, 0..1 */
	public void accept(float progress, float bytesFraction) {
		this.progress = progress;
		this.bytesFraction = bytesFraction;
	}

	/** The first points of the item of that name reached the octree. */
	public void notifyChunk(String name) {
		track(name);
	}

	public float getProgress() {
		return progress;
	}

	public float getBytesFraction() {
		return bytesFraction;
	}
}
