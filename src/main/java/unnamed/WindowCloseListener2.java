package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the language dialog's window cancels it, as its cancel key does. */
class WindowCloseListener2 extends WindowAdapter {
	private final LanguageDialog owner;

	WindowCloseListener2(LanguageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancel();
	}
}
