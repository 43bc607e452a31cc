package unnamed;

/**
 * A stage of a job: a range of the job's progress (from, to, in percent), with the weight of its steps and the
 * tracker of its own items (tiles, files ...), which names this stage as its parent.
 */
public class ParentTracker {
	private final float from;
	private final float to;
	private final int weight;
	private final ProgressTracker tracker = new ProgressTracker();

	public ParentTracker(float from, float to) {
		this(from, to, 1);
	}

	public ParentTracker(float from, float to, int weight) {
		this.from = from;
		this.to = to;
		this.weight = weight;
		tracker.setParent(this);
	}

	public ProgressTracker getTracker() {
		return tracker;
	}

	public float getFrom() {
		return from;
	}

	public float getTo() {
		return to;
	}

	public int getWeight() {
		return weight;
	}

	/** @return the job's progress in percent: this stage's start plus the share of its items done */
	public float getProgress() {
		return from + (to - from) * tracker.getFraction();
	}
}
