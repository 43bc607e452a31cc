/*
 * A labelled Swing action tied to a TaskManagerFrame whose handler is empty, so firing it has no
 * effect.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpTaskManagerAction extends AbstractAction {
   final TaskManagerFrame owner;

   NoOpTaskManagerAction(final TaskManagerFrame owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
   }
}
