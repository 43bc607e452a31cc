package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Turns the camera of the toolbar's view to look from a fixed direction (front, right, top) when clicked. */
class ViewDirectionListener extends MouseAdapter {
	private final ViewToolbar3 toolbar;
	private final ViewDirection direction;

	ViewDirectionListener(ViewToolbar3 toolbar, ViewDirection direction) {
		this.toolbar = toolbar;
		this.direction = direction;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (toolbar.view != null) {
			toolbar.view.setViewDirection(direction);
		}
	}
}
