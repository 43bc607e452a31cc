package unnamed;

/** A piece of a result set aside while points are gathered (kept in a map by its source), refreshed once the gathering ends. */
public class Leaf {
	private boolean stale = true;

	/** Brings the piece up to date. */
	public void refresh() {
		stale = false;
	}

	public boolean isStale() {
		return stale;
	}
}
