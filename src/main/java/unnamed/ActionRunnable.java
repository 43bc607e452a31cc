/*
 * Wraps a Swing Action as a Runnable: each run fires the action once with a new ACTION_PERFORMED
 * event and no command string.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Action;

class ActionRunnable implements Runnable {

    private final Action action;

    ActionRunnable(Action action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.actionPerformed(new OwnedActionEvent(this, this, ActionEvent.ACTION_PERFORMED, null));
    }
}
