/*
 * Keeps the host's transform panel in step with the watched component: whenever the component is
 * moved or resized, and the panel exists and is visible, the panel's value is reset to the host's
 * current bounding box.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Listener that updates the {@link AppController} popup when the watched
 * component is moved or resized.
 *
 */
class PopupTracker extends ComponentAdapter {
	private final AppController host;
	final CommandWindow owner;

	PopupTracker(CommandWindow owner, AppController window) {
		this.owner = owner;
		this.host = window;
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		if (host.getTransformPanel() != null && host.getTransformPanel().isVisible()) {
			host.getTransformPanel().setValue(host.getBoundingBox());
		}
	}

	@Override
	public void componentResized(ComponentEvent e) {
		if (host.getTransformPanel() != null && host.getTransformPanel().isVisible()) {
			host.getTransformPanel().setValue(host.getBoundingBox());
		}
	}
}
