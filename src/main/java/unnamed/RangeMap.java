package unnamed;

/**
 * The stages of a job inside a stage of its parent: each status set moves to the next stage, whose tracker
 * then takes the status (and the items the stage counts).
 */
public class RangeMap {
	private final ParentTracker parent;
	private final ParentTracker[] stages;
	private int current = -1;

	public RangeMap(ParentTracker parent, ParentTracker[] stages) {
		this.parent = parent;
		this.stages = stages;
	}

	public ParentTracker getParent() {
		return parent;
	}

	/** @return the stage being worked on (the first before any status was set), or null without stages */
	public synchronized ParentTracker getParentTracker() {
		return stages.length == 0 ? null : stages[Math.max(0, current)];
	}

	/** Moves to the next stage (the last stays) and shows the status there and in the parent. */
	public synchronized void setStatus(Messages status) {
		if (stages.length == 0)
			return;
		current = Math.min(current + 1, stages.length - 1);
		stages[current].getTracker().setStatus(status);
		if (parent != null)
			parent.getTracker().setStatus(status);
	}

	/** @return the job's progress in percent, from the stage being worked on */
	public synchronized float getProgress() {
		ParentTracker stage = getParentTracker();
		return stage == null ? 0f : stage.getProgress();
	}
}
