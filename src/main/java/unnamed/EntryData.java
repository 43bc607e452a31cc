package unnamed;

/** The data of a tree entry that a BoundEntry binds to its tree model: title, enabled state, count and details. */
public class EntryData {
	Label title;
	boolean enabled = true;
	int count;
	Details details = new Details();

	public EntryData(Label title, boolean enabled, int count) {
		this.title = title;
		this.enabled = enabled;
		this.count = count;
	}
}
