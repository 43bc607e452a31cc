package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Lays the export settings panel out anew when its size changes. */
class ResizeHandler extends ComponentAdapter {
	private final ExportPanel panel;

	ResizeHandler(ExportPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		panel.revalidate();
		panel.repaint();
	}
}
