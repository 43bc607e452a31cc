package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Applies a FilterPanel's filter on Enter in its text field. */
class TextKeyListener extends KeyAdapter {
	private final FilterPanel panel;

	TextKeyListener(FilterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			panel.commitInput();
	}
}
