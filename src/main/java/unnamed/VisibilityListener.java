package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the tab icons of the dialog on changes while it is visible.
 */
class VisibilityListener implements ChangeListener {
	
	final SettingsDialog2 owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	VisibilityListener(SettingsDialog2 owner) {
		this.owner = owner;	
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (this.owner.isVisible()) {
			owner.refreshTabIcons();
		}
	}
}
