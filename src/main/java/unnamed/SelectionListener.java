/*
 * Passes the owner's combo box selection to the shared Environment2 instance, and ignores events
 * from any other source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class SelectionListener implements ActionListener {
    final EditorHost owner;

    SelectionListener(EditorHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        if ((JComboBox<?>) evt.getSource() != this.owner.comboBox) {
            return;
        }

        ListItem selectedItem = (ListItem) this.owner.comboBox.getSelectedItem();
        // With no Environment2 instance, the selection is dropped.
        if (Environment2.getInstance() == null) {
            return;
        }

        Environment2.getInstance().select(selectedItem);
    }
}
