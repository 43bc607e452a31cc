package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** A path typed in a path chooser's field is a path of the user's own: the chooser switches to it and checks it. */
public class PathKeyListener extends KeyAdapter {
	private final PathChooserPanel panel;

	public PathKeyListener(PathChooserPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (!panel.customButton.isSelected()) {
			panel.customButton.setSelected(true);
		}
		panel.updatePath();
	}
}
