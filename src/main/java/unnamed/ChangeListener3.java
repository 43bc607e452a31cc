package unnamed;

import java.util.EventListener;

/**
 * Listens for state changes.
 */
public interface ChangeListener3
extends EventListener {

    /**
     * Called when the state has changed.
     */
    public void onChanged();

}
