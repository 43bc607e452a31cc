/*
 * Flips the controller's second option by writing back the negation of its current value, then
 * calls the controller's refresh once the new value is stored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleSecondOptionAction extends AbstractAction {
   final ViewToolbar2 owner;

   ToggleSecondOptionAction(final ViewToolbar2 owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      this.owner.controller.setSecondOption(!this.owner.controller.isSecondOption());
      this.owner.controller.refresh();
   }
}
