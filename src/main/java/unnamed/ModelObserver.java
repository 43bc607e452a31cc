package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Reacts to changes of an observed object.
 */
class ModelObserver implements Observer {
	
	final SettingsDialog2 owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to notify
	 */
	ModelObserver(SettingsDialog2 owner) {
		this.owner = owner;
	}
	
	/**
	 * Marks the dialog as changed.
	 */
	@Override
	public void update(Observable o, Object arg) {
		owner.markChanged();
	}
}
