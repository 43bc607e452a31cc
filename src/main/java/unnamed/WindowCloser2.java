package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the workspace file picker's window cancels it, as its escape key does. */
class WindowCloser2 extends WindowAdapter {
	private final PathPickerDialog owner;

	WindowCloser2(PathPickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancel();
	}
}
