package unnamed;

import java.util.EventObject;

/** A change of the selection: the item selected now, and whether the change is still going on (a drag). */
public class SelectionEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final BaseItem item;
	private final boolean adjusting;

	public SelectionEvent(Object source, BaseItem item, boolean adjusting) {
		super(source);
		this.item = item;
		this.adjusting = adjusting;
	}

	public BaseItem getItem() {
		return item;
	}

	public boolean isAdjusting() {
		return adjusting;
	}
}
