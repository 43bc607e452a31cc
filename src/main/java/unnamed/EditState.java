package unnamed;

/** An item being edited in a tree or sequence editor: the edited object and the context it is edited in. */
public class EditState {
	private Object target;
	private Object context;

	public EditState() {
	}

	public EditState(Object target, Object context) {
		this.target = target;
		this.context = context;
	}

	public Object getTarget() {
		return target;
	}

	public Object getContext() {
		return context;
	}
}
