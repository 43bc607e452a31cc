package unnamed;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The program's tool windows that are open, and the one that has the focus (whose key handler takes the keys). */
public class WindowTracker {
	private static final WindowTracker instance = new WindowTracker();

	private final List<Window> windows = new CopyOnWriteArrayList<>();
	private volatile Window focused;

	public static WindowTracker getInstance() {
		return instance;
	}

	public void register(Window window) {
		if (!windows.contains(window)) {
			windows.add(window);
		}
	}

	public void unregister(Window window) {
		windows.remove(window);
		if (focused == window) {
			focused = null;
		}
	}

	public void focusGained(Window window) {
		register(window);
		focused = window;
	}

	public void focusLost(Window window) {
		if (focused == window) {
			focused = null;
		}
	}

	/** The tracked window that has the focus, or null. */
	public Window getFocused() {
		return focused;
	}
}
