package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeTaskAction extends AbstractAction {
   final ActionPanel owner;
   private final Constraint task;

   InvokeTaskAction(final ActionPanel owner, final String text, final Constraint task) {
      super(text);
      this.owner = owner;
      this.task = task;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
      this.task.execute();
   }
}
