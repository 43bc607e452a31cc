package unnamed;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Picks points for a tool in the active 3D view while the tool is used: a left click puts a marked point, Enter
 * finishes the tool, Escape cancels it.
 */
public class Tracker {
	private static final float MARKER_RADIUS = 0.05f;
	/** How near (pixels) a click must be to a line to pick it. */
	private static final int PICK_RADIUS = 4;

	private final BaseTool tool;
	private final String name;
	private final List<DebugSettings> picked = new ArrayList<>();
	private BaseView view;

	private final MouseAdapter mouse = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (SwingUtilities.isLeftMouseButton(e)) {
				pickAt(e.getX(), e.getY());
			}
		}
	};

	private final KeyAdapter keys = new KeyAdapter() {
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				tool.finish();
			} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				tool.cancel();
			}
		}
	};

	public Tracker(BaseTool tool, String name) {
		this.tool = tool;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Starts picking in the active view. */
	public void start() {
		stop();
		view = BaseView.getActiveView();
		if (view != null) {
			Component canvas = view.getCanvas();
			canvas.addMouseListener(mouse);
			canvas.addKeyListener(keys);
			canvas.requestFocusInWindow();
		}
	}

	/** Stops picking; the markers of the points go. */
	public void stop() {
		if (view != null) {
			Component canvas = view.getCanvas();
			canvas.removeMouseListener(mouse);
			canvas.removeKeyListener(keys);
			view = null;
		}
		for (DebugSettings settings : picked) {
			if (settings.marker != null) {
				settings.marker.remove();
				settings.marker = null;
			}
		}
		picked.clear();
	}

	/**
	 * Picks the scene at the pixel and hands the tool the object picked (a sphere, a line), else the point; a point
	 * the tool takes stays marked.
	 */
	public DebugSettings pickAt(int x, int y) {
		if (view == null) {
			return null;
		}
		PickHit hit = view.pick(x, y, null, false, true, PICK_RADIUS, false);
		if (hit == null || hit.getTarget() == null) {
			return null;
		}
		if (hit.getSource() instanceof org.jogamp.java3d.Node node && node.getUserData() instanceof Body body
				&& tool.offer(body)) {
			return null;
		}
		DebugSettings settings = new DebugSettings(hit.getTarget().getPoint());
		settings.marker = new DebugSettings.Marker(view.getCanvas().getSceneRoot(), settings.getPosition(),
				MARKER_RADIUS);
		if (tool.offer(settings)) {
			if (settings.marker != null) {
				picked.add(settings);
			}
			return settings;
		}
		if (settings.marker != null) {
			settings.marker.remove();
			settings.marker = null;
		}
		return null;
	}
}
