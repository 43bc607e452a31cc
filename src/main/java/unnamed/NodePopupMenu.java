/*
 * Popup menu that, when hidden, detaches itself from its FilterBox and refreshes the box's owner.
 */
package unnamed;

import javax.swing.JPopupMenu;

class NodePopupMenu extends JPopupMenu {
    final FilterBox owner;

    NodePopupMenu(FilterBox filterBox) {
        super();
        this.owner = filterBox;
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);

        // Menus that are no longer the box's popup are skipped.
        if (!b && this == owner.popup) {
            owner.popup = null;
            FilterBox.getOwner(owner).refresh();
        }
    }
}
