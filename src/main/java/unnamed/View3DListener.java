package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/** Starts or stops the animation of a 3D view (the camera turning round what it looks at) from the toolbar. */
class View3DListener extends MouseAdapter {
	/** The turn of one animation frame, in radians, and the time between frames, in milliseconds. */
	private static final double FRAME_TURN = Math.toRadians(2.0);
	private static final int FRAME_DELAY = 40;

	private final ViewToolbar3 toolbar;
	private final CameraView3D view;
	private final Timer animator;

	View3DListener(ViewToolbar3 toolbar, CameraView3D view) {
		this.toolbar = toolbar;
		this.view = view;
		animator = new Timer(FRAME_DELAY, e -> {
			if (view.isAnimating() && view.isShowing()) {
				ViewDirection.turn(view, FRAME_TURN);
			} else {
				((Timer) e.getSource()).stop();
			}
		});
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		view.setAnimating(!view.isAnimating());
		if (view.isAnimating()) {
			animator.start();
		} else {
			animator.stop();
		}
		toolbar.updateButtons();
	}
}
