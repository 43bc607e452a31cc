package unnamed;

import java.awt.Point;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * The small bar shown under a move or turn button of the 3D view's option bar: its X, Y and Z toggles
 * choose the axes of the edit overlay ({@link SceneOverlay}) that the move or turn follows.
 */
public class ToggleBar extends JWindow {
	private static final long serialVersionUID = 1L;

	private final JToggleButton xToggle = new JToggleButton("X");
	private final JToggleButton yToggle = new JToggleButton("Y");
	private final JToggleButton zToggle = new JToggleButton("Z");

	public ToggleBar(AppController controller, String name) {
		super(controller == null ? null : controller.getFrame());
		setName(name);
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEtchedBorder());
		SceneOverlay overlay = SceneOverlay.getInstance();
		xToggle.setSelected(overlay.getXEnabled());
		yToggle.setSelected(overlay.getYEnabled());
		zToggle.setSelected(overlay.getZEnabled());
		xToggle.addActionListener(e -> overlay.setXEnabled(xToggle.isSelected()));
		yToggle.addActionListener(e -> overlay.setYEnabled(yToggle.isSelected()));
		zToggle.addActionListener(e -> overlay.setZEnabled(zToggle.isSelected()));
		panel.add(xToggle);
		panel.add(yToggle);
		panel.add(zToggle);
		setContentPane(panel);
		pack();
	}

	/** Places the bar just under the button, once the button is on screen. */
	public void attachTo(AbstractButton button) {
		Window window = SwingUtilities.getWindowAncestor(button);
		if (window == null || !button.isShowing()) {
			return;
		}
		Point p = button.getLocationOnScreen();
		setLocation(p.x, p.y + button.getHeight());
	}
}
