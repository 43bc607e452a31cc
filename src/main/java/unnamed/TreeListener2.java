/*
 * Callbacks SceneTree sends to its registered listeners when groups are added, removed, changed or
 * saved.
 */
package unnamed;

import java.util.EventListener;

public interface TreeListener2 extends EventListener {
    public void onAdded(EventArgs arg);
    public void onRemoved(EventArgs arg);
    public void onChanged(EventArgs arg);
    /**
     * SceneTree also calls this after visitAdd or visitLoad rebuilds the nodes.
     */
    public void onBeforeSave(EventArgs arg);
    public void onAfterSave(EventArgs arg);
}
