package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Follows a running job: the items it has started, how many it has to do, and its current status text. */
public class ProgressTracker {
	private final List<String> tracked = new CopyOnWriteArrayList<>();
	private volatile int total;
	private volatile Messages status;
	private ParentTracker parent;

	/** @return the stage of a job that this tracker counts the items of, or null */
	public ParentTracker getParent() {
		return parent;
	}

	public void setParent(ParentTracker parent) {
		this.parent = parent;
	}

	/** Notes that the item of this name has been started. */
	public void track(String name) {
		tracked.add(name);
	}

	/** @return the names of the items started so far, in order */
	public List<String> getTracked() {
		return List.copyOf(tracked);
	}

	/** @return how many items have been started */
	public int getCount() {
		return tracked.size();
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotal() {
		return total;
	}

	/** @return the share of the items started, 0..1 (0 while the total is unknown) */
	public float getFraction() {
		return total <= 0 ? 0f : Math.min(1f, tracked.size() / (float) total);
	}

	public void setStatus(Messages status) {
		this.status = status;
	}

	/** @return the status text, or "" when none was set */
	public String getStatus() {
		return status == null ? "" : status.toString();
	}
}
