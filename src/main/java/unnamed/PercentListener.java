package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the percentage of the shift slider on to the dialog.
 */
class PercentListener implements ChangeListener {
	
	final SettingsDialog3 owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	PercentListener(SettingsDialog3 owner) {
		this.owner = owner;				
	}

	/**
	 * Sets the distance value to the slider position divided by 100.
	 */
	@Override
	public void stateChanged(ChangeEvent e) { 
		double value = owner.shiftSlider.getValue()/1e2;
		owner.setDistanceValue(value, true);
	}
}
