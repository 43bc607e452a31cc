package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

/** Opens the context menu of a property's control on the popup trigger. */
class PropertyMouseHandler extends MouseAdapter {
	private final Property<?> property;

	PropertyMouseHandler(Property<?> property) {
		this.property = property;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showMenu(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showMenu(e);
	}

	private void showMenu(MouseEvent e) {
		if (e.isPopupTrigger())
			property.showMenu(new PointerEvent(e, List.of(property)));
	}
}
