/*
 * A Swing action that calls execute on the Refreshable handed to its constructor every time it
 * fires, without reading the event.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeTaskAction extends AbstractAction {
   final ActionPanel2 owner;
   private final Refreshable task;

   InvokeTaskAction(final ActionPanel2 owner, final String text, final Refreshable task) {
      super(text);
      this.owner = owner;
      this.task = task;
   }

   @Override
   public void actionPerformed(final ActionEvent event) {
      this.task.execute();
   }
}
