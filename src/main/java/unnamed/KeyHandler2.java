package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Keys typed in a field (the import dialog's path): after each one the owner checks the text again. */
class KeyHandler2 extends KeyAdapter {
	private final Runnable check;

	KeyHandler2(Runnable check) {
		this.check = check;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		check.run();
	}
}
