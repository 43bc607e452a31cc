package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Pushes the dialog's values on changes.
 */
class ZoomResetListener implements ChangeListener {
	
	final SettingsDialog3 owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	ZoomResetListener(SettingsDialog3 owner) {
		this.owner = owner;
		
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.pushValues();
	}
}
