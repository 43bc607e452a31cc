/*
 * Flips the controller's first option by writing back the negation of its current value, then
 * calls the controller's refresh after the new value is set.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleFirstOptionAction extends AbstractAction {
   final ViewToolbar2 owner;

   ToggleFirstOptionAction(final ViewToolbar2 owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      this.owner.controller.setFirstOption(!this.owner.controller.isFirstOption());
      this.owner.controller.refresh();
   }
}
