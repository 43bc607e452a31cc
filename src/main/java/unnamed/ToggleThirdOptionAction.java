/*
 * Flips the controller's third option by writing back the negation of its current value; unlike
 * the other two toggles, no refresh call follows.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleThirdOptionAction extends AbstractAction {
   final ViewToolbar2 owner;

   ToggleThirdOptionAction(final ViewToolbar2 owner, final String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(final ActionEvent e) {
      this.owner.controller.setThirdOption(!this.owner.controller.isThirdOption());
   }
}
