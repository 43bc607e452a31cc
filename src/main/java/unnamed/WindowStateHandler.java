package unnamed;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Logs a dialog's window opening and closing, and releases the window once it is closed. */
class WindowStateHandler extends WindowAdapter {
	private final Window window;

	WindowStateHandler(Window window) {
		this.window = window;
	}

	@Override
	public void windowOpened(WindowEvent event) {
		Log.Logger2.debug("window opened: " + window.getName());
	}

	@Override
	public void windowClosed(WindowEvent event) {
		Log.Logger2.debug("window closed: " + window.getName());
		window.removeWindowListener(this);
	}
}
