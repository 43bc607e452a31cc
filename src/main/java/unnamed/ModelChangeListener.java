/*
 * Listener interface whose methods each receive a ModelEvent describing one kind of model change.
 */
package unnamed;

import java.util.EventListener;

public interface ModelChangeListener extends EventListener
{
	void onAdded(ModelEvent e);

	void onChanged(ModelEvent e);

	void onMoved(ModelEvent e);

	void onUpdated(ModelEvent e);

	void onRemoved(ModelEvent e);
}
