package unnamed;

/** A row (task) of an item's timeline: whether the part it moves is hidden in the view. */
public class Row2 {
	private boolean hidden;

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
