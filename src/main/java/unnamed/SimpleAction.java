/*
 * Turns a no-argument perform method into an Action, and the event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

@FunctionalInterface
interface SimpleAction extends NoOpAction {
     @Override
     default void actionPerformed(ActionEvent e) {
         perform();
     }

    void perform();

}
