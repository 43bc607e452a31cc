package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Switches the toolbar's view to the parallel (orthographic) projection when the ortho button is clicked. */
class OrthoListener extends MouseAdapter {
	private final ViewToolbar3 toolbar;

	OrthoListener(ViewToolbar3 toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (toolbar.view != null) {
			toolbar.view.setProjection(ProjectionType.ORTHOGRAPHIC);
			toolbar.setProjection(ProjectionType.ORTHOGRAPHIC);
		}
	}
}
