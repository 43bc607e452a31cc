package unnamed;

public interface Described extends ViewEventListener {
	String getCaption();
	String getDescription();

	/** The identifier the entries of this one are written with. */
	String getId();
}
