/*
 * Supplies the fixed key bindings of vertical navigation, Page Up to move up and Page Down to move
 * down, together with the message key of their group title; it keeps no settings.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;

import actions.ActionEntry;

/** The vertical navigation of the views: its key bindings. */
public final class AxisZ {
	private static final List<ActionEntry> ENTRIES = List.of(
			new ActionEntry("nav.up", "nav.key.up", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0)),
			new ActionEntry("nav.down", "nav.key.down", KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0)));

	private AxisZ() {
	}

	public static List<ActionEntry> getEntries() {
		return ENTRIES;
	}

	public static Messages getTitle() {
		return new Messages("nav.group.vertical");
	}
}
