package unnamed;

import java.awt.Frame;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The program's windows that are showing, as they register and unregister themselves. */
public class WindowList {
	private final List<Window> windows = new CopyOnWriteArrayList<>();

	public void add(Window window) {
		if (!windows.contains(window)) {
			windows.add(window);
		}
	}

	public void remove(Window window) {
		windows.remove(window);
	}

	/** The command window on screen (the last one shown), or null. */
	public CommandWindow getCommandWindow() {
		CommandWindow found = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof CommandWindow window && window.isShowing()) {
				found = window;
			}
		}
		return found;
	}
}
