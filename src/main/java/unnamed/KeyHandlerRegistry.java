package unnamed;

import java.awt.event.KeyEvent;
import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;

/** The windows that take the main window's keys while they show (MainFrame4, MainWindow3): the last registered is asked first. */
public class KeyHandlerRegistry {
	private final Deque<KeyHandler> handlers = new ConcurrentLinkedDeque<>();

	public void register(KeyHandler handler) {
		if (handler == null)
			return;
		handlers.remove(handler);
		handlers.addFirst(handler);
	}

	public void unregister(KeyHandler handler) {
		handlers.remove(handler);
	}

	public boolean isRegistered(KeyHandler handler) {
		return handlers.contains(handler);
	}

	/** Hands the key to the registered handlers that are not locked; true when one used it. */
	public boolean dispatch(KeyEvent e) {
		for (KeyHandler handler : handlers) {
			if (!handler.isNavigationLocked() && handler.handleKey(e))
				return true;
		}
		return false;
	}
}
