package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/** Icons drawn from SVG files, optionally with a coloured badge in their lower right corner. */
public final class SvgIconLoader {
	private SvgIconLoader() {
	}

	/** The SVG at the URL as a square icon of the size, or null when it cannot be drawn. */
	public static ImageIcon loadIcon(URL url, int size, Color badgeColor) {
		BufferedImage image = SvgImageRenderer.renderUrlSquare(url, size);
		if (image == null) {
			return null;
		}
		if (badgeColor != null) {
			int badge = Math.max(4, size / 3);
			Graphics2D g = image.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(badgeColor);
			g.fillOval(size - badge, size - badge, badge, badge);
			g.dispose();
		}
		return new ImageIcon(image);
	}
}
