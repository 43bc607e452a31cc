package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Puts the toolbar's view back to the perspective (camera) projection when the camera button is clicked. */
class PerspectiveListener extends MouseAdapter {
	private final ViewToolbar3 toolbar;

	PerspectiveListener(ViewToolbar3 toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (toolbar.view != null) {
			toolbar.view.setProjection(ProjectionType.PERSPECTIVE);
			toolbar.setProjection(ProjectionType.PERSPECTIVE);
		}
	}
}
