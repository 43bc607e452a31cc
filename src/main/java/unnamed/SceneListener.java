package unnamed;

import java.util.EventListener;

public interface SceneListener extends EventListener
{
    public void sceneUpdated(EventData2 sender);
    public void itemChanged(EventData2 sender);
    public void itemAdded(EventData2 sender);
    public void itemRemoved(EventData2 sender);
    public void sceneClosed(EventData2 sender);
}
