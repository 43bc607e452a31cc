/*
 * A Swing action that, on each firing, reads owner.controller and asks it to execute its second
 * command, ignoring the event.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondCommandAction extends AbstractAction {
   final ViewToolbar2 owner;

   SecondCommandAction(final ViewToolbar2 owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
      this.owner.controller.executeSecondCommand();
   }
}
