package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the context menu of the {@link ItemListDialog} on the entry under the pointer. */
class ListMouseHandler extends MouseAdapter {
	private final ItemListDialog owner;

	ListMouseHandler(ItemListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		popup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		popup(e);
	}

	private void popup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		int index = owner.itemList.locationToIndex(e.getPoint());
		if (index < 0) {
			return;
		}
		owner.itemList.setSelectedIndex(index);
		if (owner.showContextMenu(e)) {
			e.consume();
		}
	}
}
