package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens a collapsed navigation toolbar again when its collapsed panel is clicked. */
class PanelListener2 extends MouseAdapter {
	private final ViewToolbar3 toolbar;

	PanelListener2(ViewToolbar3 toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		toolbar.setCollapsed(false);
	}
}
