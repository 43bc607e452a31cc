/*
 * Popup menu that clears its MainFrame3's activePopup reference once it is hidden.
 */
package unnamed;

import javax.swing.JPopupMenu;

class ContextPopupMenu extends JPopupMenu {
    final MainFrame3 owner;

    ContextPopupMenu(MainFrame3 mainFrame3) {
        super();
        this.owner = mainFrame3;
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);

        // The identity check keeps a newer registered menu in place when an older one hides.
        if (!b && owner.activePopup == this) {
            owner.activePopup = null;
        }
    }
}
