package unnamed;

import java.util.Observable;

/**
 * Observable helper owned by {@link AppContext4}.
 *
 */
final class ObservableSignal extends Observable {


    final AppContext4 owner;

    /**
     * Instantiates a new observable signal.
     * @param c          the owner
     */
    ObservableSignal(final AppContext4 c) {
        super();
        this.owner = c;
    }

    /**
     * Fire.
     * @param event      the event
     */
    void fire(final ClickEvent event) {
        this.setChanged();
        this.notifyObservers(event);
    }

    /**
     * Checks for observers.
     * @return           true, if successful
     */
    public boolean hasObservers() {
        if (super.countObservers() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
