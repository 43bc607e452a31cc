/*
 * Callback contract for tree changes: each method receives a TreeEvent for an insertion, removal,
 * change, update or move.
 */
package unnamed;

import java.util.EventListener;

public interface TreeListener4 extends EventListener {

    public void nodeInserted(TreeEvent event);
    
    public void nodeRemoved(TreeEvent event);
    
    public void nodeChanged(TreeEvent event);
    
    public void nodeUpdated(TreeEvent event);
    
    public void nodeMoved(TreeEvent event);
}
