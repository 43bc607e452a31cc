/*
 * Callbacks that TreeDocumentModel fires to its registered listeners, each passing an Event that
 * describes the tree change.
 */
package unnamed;

import java.util.EventListener;

public interface NodeEventListener extends EventListener {
    void nodeAdded(Event event);
    
    void nodeRemoved(Event event);
    
    void nodeChanged(Event event);
    
    void nodeMoved(Event event);
    
    void nodeUpdated(Event event);
    
    void nodeSelected(Event event);
}
