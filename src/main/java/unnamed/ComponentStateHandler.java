package unnamed;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.Map;

/** Remembers where a kind of dialog was last placed and how large, and puts it there again when it is shown. */
class ComponentStateHandler extends ComponentAdapter {
	private static final Map<String, Rectangle> bounds = new HashMap<>();
	private final Window window;

	ComponentStateHandler(Window window) {
		this.window = window;
	}

	private String key() {
		return window.getClass().getName();
	}

	@Override
	public void componentShown(ComponentEvent e) {
		Rectangle last = bounds.get(key());
		if (last != null)
			window.setBounds(last);
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		if (window.isShowing())
			bounds.put(key(), window.getBounds());
	}

	@Override
	public void componentResized(ComponentEvent e) {
		componentMoved(e);
	}
}
