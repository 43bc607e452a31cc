/*
 * Callbacks that SceneController sends to registered listeners after its object tree changes or
 * the scene closes.
 */
package unnamed;

import java.util.EventListener;

public interface SceneListener extends EventListener
{
    public void sceneUpdated(EventData sender);
    public void itemChanged(EventData sender);
    public void itemAdded(EventData sender);
    public void itemRemoved(EventData sender);
    public void sceneClosed(EventData sender);
}
