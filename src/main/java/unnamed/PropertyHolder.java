package unnamed;

/**
 * The state of a move or turn the user makes on the selected shapes: what each shape exported when the edit began
 * (its entries), the mouse event that drives the edit and the object dragged.
 */
public class PropertyHolder extends ConfigStore {
	private final Object target;
	private final MouseEvent2 mouseEvent;

	public PropertyHolder(Object target, MouseEvent2 mouseEvent) {
		this.target = target;
		this.mouseEvent = mouseEvent;
	}

	/** The object dragged, or null when the edit has none. */
	public Object getTarget() {
		return target;
	}

	public MouseEvent2 getMouseEvent() {
		return mouseEvent;
	}

	/** The handle the edit started on (-1: the whole shape). */
	private int anchorIndex = -1;

	public int getAnchorIndex() {
		return anchorIndex;
	}

	public void setAnchorIndex(int anchorIndex) {
		this.anchorIndex = anchorIndex;
	}
}
