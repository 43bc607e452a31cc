package unnamed;

/** The flags an item is added to its project with. */
public class ItemFlags {
	public final boolean locked;
	public final boolean visible;
	public final boolean hidden;

	public ItemFlags(boolean locked, boolean visible, boolean hidden) {
		this.locked = locked;
		this.visible = visible;
		this.hidden = hidden;
	}
}
