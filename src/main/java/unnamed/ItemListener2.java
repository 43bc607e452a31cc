package unnamed;

import java.util.EventListener;

/**
 * Listen to item state changes.
 */
public interface ItemListener2 extends EventListener {
    /**
     * Called when an item has been added.
     */
    void onItemAdded(EventPayload event);

    /**
     * Called when an item has been removed.
     */
    void onItemRemoved(EventPayload event);

    /**
     * Called when an item has been changed.
     */
    void onItemChanged(EventPayload event);
}
