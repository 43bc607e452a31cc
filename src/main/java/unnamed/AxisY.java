package unnamed;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;

import actions.ActionEntry;

/** The forward navigation of the views: its key bindings, smoothing, speed (negative: reversed) and zoom. */
public final class AxisY {
	private static final List<ActionEntry> ENTRIES = List.of(
			new ActionEntry("nav.forward", "nav.key.forward", KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)),
			new ActionEntry("nav.back", "nav.key.back", KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)),
			new ActionEntry("nav.zoomIn", "nav.key.zoomIn", KeyStroke.getKeyStroke(KeyEvent.VK_PLUS, 0)),
			new ActionEntry("nav.zoomOut", "nav.key.zoomOut", KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, 0)));

	private AxisY() {
	}

	public static List<ActionEntry> getEntries() {
		return ENTRIES;
	}

	public static Messages getTitle() {
		return new Messages("nav.group.forward");
	}

	public static SmoothMode getSmoothMode() {
		return AppContext.getFlag() ? SmoothMode.SMOOTH : SmoothMode.MANUAL;
	}

	public static void setSmoothMode(SmoothMode mode) {
		AppContext.setFlag(mode == SmoothMode.SMOOTH);
	}

	/** The speed of the navigation, 0 when none was set. */
	public static double getSpeed() {
		return AppContext.number("nav.offset", 0);
	}

	public static void setSpeed(int speed) {
		AppContext.setY(speed);
	}

	/** The offset the navigation moves by: its speed. */
	public static double getOffset() {
		return getSpeed();
	}

	/** The zoom step of the navigation. */
	public static double getLength() {
		return AppContext.number("nav.length", AppContext.getDefaultZoom());
	}

	public static void setZoom(double zoom) {
		AppContext.put("nav.length", zoom);
	}
}
