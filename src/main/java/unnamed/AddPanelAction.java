/*
 * On each action event, builds a new ListItemPanel and inserts it at the top of the owner's
 * content panel. The panel gets the current context's notifier, or null when no context is
 * current; the owner is then revalidated and repainted.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddPanelAction implements ActionListener {

    final ItemPanelList owner;

    AddPanelAction(ItemPanelList owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        AppContext2 context = AppContext2.current();
        ListItemPanel item = new ListItemPanel(context == null ? null : context.getNotifier());

        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;

        // Index 0 puts the new panel first; the constraints make it end its row and stretch to the
        // full width.
        this.owner.content.add(item, c, 0);
        this.owner.validate();
        this.owner.repaint();
    }

}
