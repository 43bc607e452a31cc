package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/** Image helpers. */
public final class ImageUtils {
	private ImageUtils() {
	}

	/** The width and height of the image file, read from its header; 0 by 0 when it can't be read. */
	public static java.awt.Dimension getImageSize(java.io.File file) {
		try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(file)) {
			java.util.Iterator<javax.imageio.ImageReader> readers = in == null ? java.util.Collections.emptyIterator()
					: javax.imageio.ImageIO.getImageReaders(in);
			if (readers.hasNext()) {
				javax.imageio.ImageReader reader = readers.next();
				try {
					reader.setInput(in);
					return new java.awt.Dimension(reader.getWidth(0), reader.getHeight(0));
				} finally {
					reader.dispose();
				}
			}
		} catch (java.io.IOException e) {
			Log.Logger2.debug(Log.stackTrace(e));
		}
		return new java.awt.Dimension(0, 0);
	}

	/** The colour's opacity, 0 (transparent) to 255. */
	public static int computeAlpha(java.awt.Color color) {
		return color.getAlpha();
	}

	/** The image drawn at the width and height. */
	public static BufferedImage scale(Image image, int width, int height) {
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return scaled;
	}

	/** Writes the image to the file in the format (without alpha for JPG); false when it could not. */
	public static boolean write(BufferedImage image, java.io.File file, ImageFormat format) {
		BufferedImage out = image;
		if (format == ImageFormat.JPG && image.getColorModel().hasAlpha()) {
			out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = out.createGraphics();
			g.drawImage(image, 0, 0, java.awt.Color.WHITE, null);
			g.dispose();
		}
		try {
			return javax.imageio.ImageIO.write(out, format.getFormatName(), file);
		} catch (java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}
}
