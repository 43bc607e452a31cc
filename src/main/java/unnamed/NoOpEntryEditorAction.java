/*
 * A labelled Swing action tied to an EntryEditorFrame whose handler is empty, so firing it has no
 * effect.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpEntryEditorAction extends AbstractAction {
   final EntryEditorFrame owner;

   NoOpEntryEditorAction(final EntryEditorFrame owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
   }
}
