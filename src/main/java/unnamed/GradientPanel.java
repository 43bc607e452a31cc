package unnamed;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * A panel filled with a colour gradient that a ColorCycleThread animates: in mode 3 the hues turn round, in mode 4
 * the foreground oscillates between the gradient's two colours; other modes draw the gradient still.
 */
public class GradientPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	/** the animation runs while this is true */
	volatile boolean running;
	/** 3: turning hues, 4: two-colour oscillation, else still */
	volatile int mode;
	/** the turn of the hues in mode 3, in degrees */
	volatile float hueOffset;
	/** the gradient drawn, with its two colours */
	GradientPaint gradient;
	/** milliseconds between two frames */
	long delay = 50;
	private ColorCycleThread thread;

	public GradientPanel(Color color1, Color color2, int mode) {
		this.mode = mode;
		this.gradient = new GradientPaint(0, 0, color1, 1, 0, color2);
	}

	/** Starts the animation. */
	public synchronized void start() {
		if (running)
			return;
		running = true;
		thread = new ColorCycleThread(this);
		thread.setDaemon(true);
		thread.start();
	}

	/** Stops the animation. */
	public synchronized void stop() {
		running = false;
		if (thread != null)
			thread.interrupt();
		thread = null;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		int w = getWidth(), h = getHeight();
		if (mode == 3) {
			for (int x = 0; x < w; x++) {
				float hue = ((hueOffset + 360f * x / Math.max(1, w)) % 360f) / 360f;
				g2.setColor(Color.getHSBColor(hue, 0.8f, 0.9f));
				g2.drawLine(x, 0, x, h);
			}
		} else if (gradient != null) {
			Color c1 = mode == 4 ? getForeground() : gradient.getColor1();
			g2.setPaint(new GradientPaint(0, 0, c1, w, 0, gradient.getColor2()));
			g2.fillRect(0, 0, w, h);
		}
		g2.dispose();
	}
}
