package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the value of the minimum distance slider on to the dialog.
 */
class FirstValueListener implements ChangeListener {
	
	final SettingsDialog3 owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	FirstValueListener(SettingsDialog3 owner) {
		this.owner = owner;		
	}

	/**
	 * Sets the depth value from {@link SettingsDialog3#minDistanceSlider}.
	 */
	@Override
	public void stateChanged(ChangeEvent e) { 
		owner.setDepthValue(this.owner.minDistanceSlider.getValue(), true);
	}
}
