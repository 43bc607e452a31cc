package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/** Moves the camera of the toolbar's view one step when a move button is pressed, and on while it is held. */
class MoveListener extends MouseAdapter {
	/** The pause between the steps while the button is held, in milliseconds. */
	private static final int REPEAT_DELAY = 100;

	private final ViewToolbar3 toolbar;
	private final MoveAction action;
	private final Timer repeater;

	MoveListener(ViewToolbar3 toolbar, MoveAction action) {
		this.toolbar = toolbar;
		this.action = action;
		repeater = new Timer(REPEAT_DELAY, e -> step());
		repeater.setInitialDelay(3 * REPEAT_DELAY);
	}

	private void step() {
		if (toolbar.view != null) {
			action.perform(toolbar.view);
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		step();
		repeater.restart();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		repeater.stop();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		repeater.stop();
	}
}
