package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/** Tells the program's window tracker when an editor window of the dashboard gains or loses the focus. */
class FocusHandler2 implements WindowFocusListener {
	final Window window;
	private final Project3 project;

	FocusHandler2(Window window) {
		this(window, null);
	}

	FocusHandler2(Window window, Project3 project) {
		this.window = window;
		this.project = project;
	}

	private WindowTracker tracker() {
		return project != null ? project.getWindowTracker() : WindowTracker.getInstance();
	}

	@Override
	public void windowGainedFocus(WindowEvent event) {
		tracker().focusGained(window);
	}

	@Override
	public void windowLostFocus(WindowEvent event) {
		tracker().focusLost(window);
	}
}
