package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Passes the percentage of the cutoff slider of the view settings dialog on to the session. */
class CutoffListener implements ChangeListener {
	final SettingsDialog3 owner;

	CutoffListener(SettingsDialog3 owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		AppContext2 session = AppContext6.getSession();
		if (session != null)
			session.setCutoff(owner.cutoffSlider.getValue() / 1e2);
	}
}
