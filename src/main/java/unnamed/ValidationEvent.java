package unnamed;

import java.util.EventObject;

/** A path chooser has checked its path; the source is the chooser. */
public class ValidationEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public ValidationEvent(Object source) {
		super(source);
	}
}
