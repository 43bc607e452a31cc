package unnamed;

/** The change of a panel's value, told to its ValueListeners; the source is the panel. */
public class ValueEvent extends java.util.EventObject {
	private static final long serialVersionUID = 1L;

	public ValueEvent(Object source) {
		super(source);
	}
}
