package unnamed;

import java.awt.event.ActionEvent;

/**
 * Event which is fired by concrete implementation.
 *
 */
class OwnedActionEvent extends ActionEvent {


    final ActionRunnable owner;

    /**
     * Instantiates a new action event.
     * @param r          the runnable
     * @param source     the source
     * @param id         the id
     * @param command    the command
     */
    OwnedActionEvent(final ActionRunnable r, final Object source, final int id, final String command) {
        super(source, id, command);
        this.owner = r;
    }

}
