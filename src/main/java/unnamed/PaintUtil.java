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
	private PaintUtil() {
	}

	/** Holder that steers flow only: the build it came from had no conversion mode, so this is null. */
	public static String getMode() {
		return null;
	}

	/** The raster image at the URL as a square icon of the size. */
	public static ImageIcon loadIcon(URL url, int size) {
		ImageIcon icon = new ImageIcon(url);
		return new ImageIcon(icon.getImage().getScaledInstance(size, size, Image.SCALE_SMOOTH));
	}

	/** A transparent image of the size with the text in the foreground colour, ringed by the highlight colour so that it reads over any scene. */
	public static Image createTextImage(String text, int width, int height, Color foreground, Color highlight) {
		BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			int baseline = (height + g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent()) / 2;
			String shown = text == null ? "" : text;
			g.setColor(highlight);
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					g.drawString(shown, 1 + dx, baseline + dy);
				}
			}
			g.setColor(foreground);
			g.drawString(shown, 1, baseline);
		} finally {
			g.dispose();
		}
		return image;
	}
}
