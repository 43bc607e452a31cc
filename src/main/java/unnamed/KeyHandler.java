package unnamed;

import java.awt.event.KeyEvent;

/** A window or field that takes the keys the main window's key dispatcher hands on. */
public interface KeyHandler {
	/** Returns true when the key was used and must not go further. */
	boolean handleKey(KeyEvent e);

	/** Returns true while the handler takes no navigation keys. */
	default boolean isNavigationLocked() {
		return false;
	}
}
