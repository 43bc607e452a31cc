package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Pushes the dialog's values on changes.
 */
class PanResetListener implements ChangeListener {
	
	final SettingsDialog3 owner;

	/**
	 * Constructor.
	 * @param owner (SettingsDialog3) The parent dialog.
	 */
	PanResetListener(SettingsDialog3 owner) {
		this.owner = owner;
		
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.pushValues();
	}
}
