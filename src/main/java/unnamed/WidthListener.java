package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Pushes the values of the view settings dialog on changes of its control. */
class WidthListener implements ChangeListener {
	final SettingsDialog3 owner;

	WidthListener(SettingsDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.pushValues();
	}
}
