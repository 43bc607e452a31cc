package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** A path typed in a path chooser's field is a path of the user's own: the chooser switches to it and checks it. */
public class PathKeyListener extends KeyAdapter {
	private final PathChooserPanel panel;
	/** A form whose path field this is, told instead of a chooser (SettingsDialog2). */
	private final ValidationListener form;

	public PathKeyListener(PathChooserPanel panel) {
		this.panel = panel;
		this.form = null;
	}

	public PathKeyListener(ValidationListener form) {
		this.panel = null;
		this.form = form;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (panel == null) {
			form.onSettingsChanged(null);
			return;
		}
		if (!panel.customButton.isSelected()) {
			panel.customButton.setSelected(true);
		}
		panel.updatePath();
	}
}
