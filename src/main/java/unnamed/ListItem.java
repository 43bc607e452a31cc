package unnamed;

/** An entry of the program's list of file types (coordinate systems) that the user picks from. */
public interface ListItem {

	/** The name shown in lists and combo boxes. */
	String getLabel();

	/** Whether this entry stands for the same type as the other. */
	default boolean matches(ListItem other) {
		return equals(other);
	}
}
