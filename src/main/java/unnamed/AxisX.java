package unnamed;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;

import actions.ActionEntry;

/** The horizontal navigation of the views: its key bindings and its limit (negative: inverted). */
public final class AxisX {
	private static final List<ActionEntry> ENTRIES = List.of(
			new ActionEntry("nav.left", "nav.key.left", KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)),
			new ActionEntry("nav.right", "nav.key.right", KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0)),
			new ActionEntry("nav.turnLeft", "nav.key.turnLeft", KeyStroke.getKeyStroke(KeyEvent.VK_A, 0)),
			new ActionEntry("nav.turnRight", "nav.key.turnRight", KeyStroke.getKeyStroke(KeyEvent.VK_D, 0)));

	private AxisX() {
	}

	public static List<ActionEntry> getEntries() {
		return ENTRIES;
	}

	public static Messages getTitle() {
		return new Messages("nav.group.horizontal");
	}

	/** The limit of the horizontal axis, 0 when none was set. */
	public static int getLimit() {
		return (int) AppContext.number("nav.limit", 0);
	}

	public static void setLimit(int limit) {
		AppContext.put("nav.limit", limit);
	}

	/** The value the axis is kept under: its limit. */
	public static int getAxisValue() {
		return getLimit();
	}
}
