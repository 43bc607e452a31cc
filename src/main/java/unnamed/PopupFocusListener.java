package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Brings the view settings' display page up to date when it takes the focus: views redrawn, mode read again. */
class PopupFocusListener extends FocusAdapter {
	final SettingsDialog3 owner;
	private final Runnable refresh;
	private final Runnable syncMode;

	PopupFocusListener(SettingsDialog3 owner, Runnable refresh, Runnable syncMode) {
		this.owner = owner;
		this.refresh = refresh;
		this.syncMode = syncMode;
	}

	@Override
	public void focusGained(FocusEvent e) {
		syncMode.run();
		refresh.run();
	}
}
