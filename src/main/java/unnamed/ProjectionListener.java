package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The toolbar's toggle between the projections: while the 3D view may be used, a click turns the view from
 * perspective to parallel projection or back, and the toolbar's buttons follow.
 */
class ProjectionListener extends MouseAdapter {
	private final ViewToolbar3 toolbar;
	private final AppContext3 context;
	private final BaseView view;
	private final boolean enabled;

	ProjectionListener(ViewToolbar3 toolbar, AppContext3 context, BaseView view, boolean enabled) {
		this.toolbar = toolbar;
		this.context = context;
		this.view = view;
		this.enabled = enabled;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!enabled || !context.getFlag(false)) {
			return;
		}
		ProjectionType next = view.getProjectionType() == ProjectionType.ORTHOGRAPHIC ? ProjectionType.PERSPECTIVE
				: ProjectionType.ORTHOGRAPHIC;
		view.setProjection(next);
		toolbar.setProjection(next);
		toolbar.updateButtons();
	}
}
