/*
 * A labelled Swing action tied to a DialogFrame whose handler is empty, so firing it changes
 * nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpDialogAction extends AbstractAction {
   final DialogFrame owner;

   NoOpDialogAction(final DialogFrame owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
   }
}
