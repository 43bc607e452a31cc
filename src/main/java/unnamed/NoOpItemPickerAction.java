/*
 * A labelled Swing action tied to an ItemPickerFrame whose handler is empty, so firing it has no
 * effect.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpItemPickerAction extends AbstractAction {
   final ItemPickerFrame owner;

   NoOpItemPickerAction(final ItemPickerFrame owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
   }
}
