/*
 * Moves the held window relative to its anchor each time a shown event arrives, so it is re-placed
 * on every show.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class RecenterOnShowListener extends ComponentAdapter {

	final Window2 window;

	RecenterOnShowListener(Window2 window) {
		super();
		this.window = window;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		window.setLocationRelativeTo(window.anchor);
	}

	/**
	 * Hiding leaves the position as it is; the next shown event recenters it again.
	 */
	@Override
	public void componentHidden(ComponentEvent e) {
	}
}
