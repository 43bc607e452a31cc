/*
 * Forwards every kind of document edit, whether attribute change, insertion or removal, to the
 * owning panel's commitImport, so any text change triggers the same commit.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
    final DetailsPanel owner;

    DocumentChangeListener(DetailsPanel panel) {
        owner = panel;
    }

    @Override
    public void changedUpdate(DocumentEvent ev) {
        owner.commitImport();
    }

    @Override
    public void insertUpdate(DocumentEvent ev) {
        owner.commitImport();
    }

    @Override
    public void removeUpdate(DocumentEvent ev) {
        owner.commitImport();
    }
}
