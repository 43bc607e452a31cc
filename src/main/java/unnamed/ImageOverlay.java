package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import Sandbox.Graphics2;

/** Marks a point of an image shown in an ImagePanel: a vertical line through it and a cross at it (in image pixels). */
public class ImageOverlay {
	private final int width;
	private final int height;
	private Graphics2 center;
	private Color color = Color.RED;

	public ImageOverlay(BufferedImage image) {
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.center = new Graphics2(width / 2f, height / 2f);
	}

	/** @return the width of the image the overlay marks, in pixels */
	public int getImageWidth() {
		return width;
	}

	public Graphics2 getCenter() {
		return center;
	}

	public void setCenter(Graphics2 center) {
		this.center = center;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/** Draws the mark; the graphics are in the image's pixels. */
	public void paint(Graphics2D g) {
		g.setColor(color);
		g.setStroke(new BasicStroke(Math.max(1f, width / 800f)));
		int x = Math.round(center.x);
		int y = Math.round(center.y);
		g.drawLine(x, 0, x, height);
		int arm = Math.max(5, height / 40);
		g.drawLine(x - arm, y, x + arm, y);
	}
}
