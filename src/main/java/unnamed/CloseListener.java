package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing a command window's frame disposes of it (the frame itself does nothing on close). */
class CloseListener extends WindowAdapter {
	private final CommandWindow owner;

	CloseListener(CommandWindow owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.dispose();
	}
}
