package unnamed;

public interface Described extends ViewEventListener {
	String getCaption();
	String getDescription();
}
