package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JRadioButtonMenuItem;

/** Reads the mode again when the view settings' display page is shown, and keeps the chosen mode when it is left. */
class PopupPositionListener extends ComponentAdapter {
	final SettingsDialog3 owner;
	private final Runnable refresh;
	private final Runnable syncMode;
	private final JRadioButtonMenuItem positive;
	private final JRadioButtonMenuItem negative;
	private final PopupStateHolder state;

	PopupPositionListener(SettingsDialog3 owner, Runnable refresh, Runnable syncMode,
			JRadioButtonMenuItem positive, JRadioButtonMenuItem negative, PopupStateHolder state) {
		this.owner = owner;
		this.refresh = refresh;
		this.syncMode = syncMode;
		this.positive = positive;
		this.negative = negative;
		this.state = state;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		syncMode.run();
		refresh.run();
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		if (positive.isSelected() || negative.isSelected())
			state.active = positive.isSelected();
	}
}
