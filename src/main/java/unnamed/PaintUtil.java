package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/** Painting helpers: raster icons scaled to a size. */
public final class PaintUtil {
	/**
	 * Not instantiable: the class only holds static helpers.
	 */
	private PaintUtil() {
	}

	/** Holder that steers flow only: the build it came from had no conversion mode, so this is null. */
	public static String getMode() {
		return null;
	}

	/** Paints the rectangle of the size at the screen point in the style and pen given; the graphics' pen is kept. */
	public static void paintShape(Graphics2D g, org.jogamp.vecmath.Tuple2d location, int width, int height, FillStyle style, PaintState state) {
		// Works on a copy of the graphics, disposed below, so the caller's composite, paint and
		// stroke stay as they were.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			if (state.composite != null)
				g2.setComposite(state.composite);
			int x = (int) Math.round(location.x), y = (int) Math.round(location.y);
			// OUTLINE skips the fill and FILLED skips the outline; any other style does both, fill
			// first so the outline sits on top.
			if (style != FillStyle.OUTLINE) {
				g2.setPaint(state.paint != null ? state.paint : state.color);
				g2.fillRect(x, y, width, height);
			}
			if (style != FillStyle.FILLED) {
				g2.setColor(state.outline != null ? state.outline : state.color);
				if (state.stroke != null)
					g2.setStroke(state.stroke);
				g2.drawRect(x, y, width, height);
				// The dash is a second pass over the outline already drawn with the stroke.
				if (state.dash != null) {
					g2.setStroke(state.dash);
					g2.drawRect(x, y, width, height);
				}
			}
		} finally {
			g2.dispose();
		}
	}

	/** The raster image at the URL as a square icon of the size; null without a URL. */
	public static ImageIcon scaledIcon(URL url, int size) {
		return url == null ? null : loadIcon(url, size);
	}

	/** The raster image at the URL as a square icon of the size. */
	public static ImageIcon loadIcon(URL url, int size) {
		ImageIcon icon = new ImageIcon(url);
		return new ImageIcon(icon.getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH));
	}

	/** A transparent image of the size with the text in the foreground colour, ringed by the highlight colour so that it reads over any scene. */
	public static Image createTextImage(String text, int width, int height, Color foreground, Color highlight) {
		// BufferedImage rejects a zero or negative size, so each side is at least one pixel.
		BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// Centres the text vertically. With height 20, ascent 12 and descent 3, the baseline
			// is (20 + 12 - 3) / 2 = 14.
			int baseline = (height + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
			String shown = text == null ? "" : text;
			g.setColor(highlight);
			// Nine copies one pixel apart form the ring. x starts at 1 so the copy at dx = -1
			// still lands at x = 0, inside the image.
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					g.drawString(shown, 1 + dx, baseline + dy);
				}
			}
			// The foreground is drawn last so that it covers the middle of the ring.
			g.setColor(foreground);
			g.drawString(shown, 1, baseline);
		} finally {
			g.dispose();
		}
		return image;
	}

	/**
	 * Draws a marker of the size (pixels) where the point shows in the view: filled with the fill colour through the
	 * composite, outlined in the outline colour, round or square.
	 */
	public static void drawMarker(org.jogamp.vecmath.Tuple3d point, int size, Constraint2 view, Graphics2D g, Color fill,
			Color outline, boolean filled, boolean outlined, java.awt.Composite composite, boolean round) {
		Sandbox.Point2 pixel = view.toScreen(point);
		// Top-left corner of a marker centred on the point. For size 7, x is the pixel x minus 3.
		int x = (int) Math.round(pixel.x) - size / 2, y = (int) Math.round(pixel.y) - size / 2;
		java.awt.Composite previous = g.getComposite();
		if (filled && fill != null) {
			g.setComposite(composite != null ? composite : previous);
			g.setColor(fill);
			if (round) {
				g.fillOval(x, y, size, size);
			} else {
				g.fillRect(x, y, size, size);
			}
			// Only the fill goes through the composite; the outline uses the caller's composite.
			g.setComposite(previous);
		}
		if (outlined && outline != null) {
			g.setColor(outline);
			if (round) {
				g.drawOval(x, y, size, size);
			} else {
				g.drawRect(x, y, size, size);
			}
		}
	}
	/** Draws a round marker of the size (pixels) where the point shows in the view. */
	public static void drawPoint(org.jogamp.vecmath.Tuple3d point, int size, Constraint2 view, Graphics2D g, Color fill,
			Color outline, boolean filled, boolean outlined, java.awt.Composite composite) {
		drawMarker(point, size, view, g, fill, outline, filled, outlined, composite, true);
	}

	/** Draws the line between the points where they show in the view, the width in pixels (at least one). */
	public static void drawLine(org.jogamp.vecmath.Tuple3d a, org.jogamp.vecmath.Tuple3d b, double width, Color color,
			Constraint2 view, Graphics2D g) {
		Sandbox.Point2 p = view.toScreen(a), q = view.toScreen(b);
		java.awt.Stroke previous = g.getStroke();
		g.setStroke(new java.awt.BasicStroke((float) Math.max(1.0, width)));
		g.setColor(color);
		g.drawLine((int) Math.round(p.x), (int) Math.round(p.y), (int) Math.round(q.x), (int) Math.round(q.y));
		g.setStroke(previous);
	}
	/** Draws the shape (world coordinates in the xy of the view's screen mapping) with the stroke: filled, then outlined. */
	public static void drawShape(java.awt.Shape shape, Color fill, java.awt.Stroke stroke, Color outline, Constraint2 view,
			Graphics2D g) {
		if (shape == null) {
			return;
		}
		java.awt.geom.PathIterator it = shape.getPathIterator(null);
		java.awt.geom.Path2D.Double screen = new java.awt.geom.Path2D.Double(it.getWindingRule());
		double[] c = new double[6];
		for (; !it.isDone(); it.next()) {
			int type = it.currentSegment(c);
			int n = type == java.awt.geom.PathIterator.SEG_CUBICTO ? 3
					: type == java.awt.geom.PathIterator.SEG_QUADTO ? 2
							: type == java.awt.geom.PathIterator.SEG_CLOSE ? 0 : 1;
			for (int i = 0; i < n; i++) {
				// Shape coordinates are taken as world x and y at z = 0.
				Sandbox.Point2 p = view.toScreen(new org.jogamp.vecmath.Point3d(c[2 * i], c[2 * i + 1], 0));
				c[2 * i] = p.x;
				c[2 * i + 1] = p.y;
			}
			switch (type) {
			case java.awt.geom.PathIterator.SEG_MOVETO:
				screen.moveTo(c[0], c[1]);
				break;
			case java.awt.geom.PathIterator.SEG_LINETO:
				screen.lineTo(c[0], c[1]);
				break;
			case java.awt.geom.PathIterator.SEG_QUADTO:
				screen.quadTo(c[0], c[1], c[2], c[3]);
				break;
			case java.awt.geom.PathIterator.SEG_CUBICTO:
				screen.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
				break;
			default:
				screen.closePath();
				break;
			}
		}
		java.awt.Stroke previous = g.getStroke();
		if (fill != null) {
			g.setColor(fill);
			g.fill(screen);
		}
		if (outline != null) {
			// Without a stroke of its own, the outline keeps the graphics' current stroke.
			g.setStroke(stroke != null ? stroke : previous);
			g.setColor(outline);
			g.draw(screen);
		}
		g.setStroke(previous);
	}

	/**
	 * Draws the segment from a to b where it shows in the view, the width in pixels (at least one); without b, a
	 * round marker of that size at a.
	 */
	public static void drawSegment(org.jogamp.vecmath.Tuple3d a, org.jogamp.vecmath.Tuple3d b, double width,
			Color color, Constraint2 view, Graphics2D g) {
		if (a == null || view == null) {
			return;
		}
		Sandbox.Point2 pa = view.toScreen(a);
		g.setColor(color);
		if (b == null) {
			// With no b, the width becomes the marker's diameter, truncated and at least one
			// pixel.
			int size = (int) Math.max(1.0, width);
			g.drawOval((int) Math.round(pa.x) - size / 2, (int) Math.round(pa.y) - size / 2, size, size);
			return;
		}
		Sandbox.Point2 pb = view.toScreen(b);
		java.awt.Stroke previous = g.getStroke();
		g.setStroke(new java.awt.BasicStroke((float) Math.max(1.0, width)));
		g.drawLine((int) Math.round(pa.x), (int) Math.round(pa.y), (int) Math.round(pb.x), (int) Math.round(pb.y));
		g.setStroke(previous);
	}

	/** Draws a round handle of the size at each point. */
	public static void drawHandles(java.util.List<Sandbox.Point3> points, int size, Constraint2 view, Graphics2D g,
			Color fill, Color outline, boolean filled, boolean outlined, java.awt.Composite composite) {
		for (Sandbox.Point3 p : points)
			drawPoint(p, size, view, g, fill, outline, filled, outlined, composite);
	}

	/**
	 * Draws the text where the point shows in the view, moved by (dx, dy) pixels, in a box with the padding: filled
	 * with the fill colour (white without one), outlined in the outline colour (black without one), in the font (the
	 * graphics' without one); above puts it over the point, else under it.
	 */
	public static void drawLabel(org.jogamp.vecmath.Tuple3d point, String text, boolean filled, boolean outlined,
			Color fill, Color outline, int dx, int dy, int padding, java.awt.Font font, Constraint2 view, Graphics2D g,
			boolean above) {
		if (text == null || point == null)
			return;
		Sandbox.Point2 pixel = view.toScreen(point);
		java.awt.Font previous = g.getFont();
		if (font != null)
			g.setFont(font);
		java.awt.FontMetrics metrics = g.getFontMetrics();
		int width = metrics.stringWidth(text) + 2 * padding, height = metrics.getHeight() + 2 * padding;
		// The box is centred on the point's x, moved by dx. With text 40 wide and padding 2, the
		// box is 44 wide and starts 22 left of it.
		int x = (int) Math.round(pixel.x) + dx - width / 2;
		// Above puts the box's bottom edge the padding above the point; otherwise its top edge
		// sits the padding below it.
		int y = (int) Math.round(pixel.y) + dy + (above ? -height - padding : padding);
		if (filled) {
			g.setColor(fill != null ? fill : Color.WHITE);
			g.fillRect(x, y, width, height);
		}
		if (outlined) {
			g.setColor(outline != null ? outline : Color.BLACK);
			g.drawRect(x, y, width, height);
		}
		// The text is always drawn in the outline colour (black without one), whether or not the
		// box is outlined.
		g.setColor(outline != null ? outline : Color.BLACK);
		g.drawString(text, x + padding, y + padding + metrics.getAscent());
		g.setFont(previous);
	}
}
