package unnamed;

import java.awt.event.MouseEvent;
import java.util.List;

/** A mouse event on property controls, with the properties it concerns. */
public class PointerEvent extends MouseEvent {
	private static final long serialVersionUID = 1L;

	private final transient List<Property> items;

	public PointerEvent(MouseEvent e, List<Property> items) {
		super(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(), e.getClickCount(),
				e.isPopupTrigger(), e.getButton());
		this.items = items;
	}

	public List<Property> getItems() {
		return items;
	}
}
