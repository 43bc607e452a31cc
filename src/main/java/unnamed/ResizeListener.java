package unnamed;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps a dialog from being made smaller than its minimum size, and lays it out again after a resize. */
class ResizeListener extends ComponentAdapter {
	private final Window window;

	ResizeListener(Window window) {
		this.window = window;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		Dimension min = window.getMinimumSize();
		Dimension size = window.getSize();
		if (size.width < min.width || size.height < min.height)
			window.setSize(Math.max(size.width, min.width), Math.max(size.height, min.height));
		window.validate();
	}
}
