package unnamed;

import java.util.EventObject;

/** An event of a project's life: opened, closed, started, stopped or reset; the source is the project. */
public class LifecycleEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public LifecycleEvent(Object source) {
		super(source);
	}
}
