package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The button of a collapsed navigation toolbar: a click restores the toolbar. */
class CollapseListener extends MouseAdapter {
	private final ViewToolbar3 toolbar;

	CollapseListener(ViewToolbar3 toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		toolbar.setCollapsed(false);
	}
}
