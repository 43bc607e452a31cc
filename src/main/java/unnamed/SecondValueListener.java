package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the value of the maximum distance slider on to the dialog.
 */
class SecondValueListener implements ChangeListener {
	
	final SettingsDialog3 owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	SecondValueListener(SettingsDialog3 owner) {
		this.owner = owner;
	}

	/**
	 * Sets the depth from {@link SettingsDialog3#maxDistanceSlider}.
	 */
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.setDepthQuiet(owner.maxDistanceSlider.getValue(), true);
	}
}
