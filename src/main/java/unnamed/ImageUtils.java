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

	/** The image read from the URL; null without a URL or when it cannot be read. */
	public static BufferedImage load(java.net.URL url) {
		if (url == null)
			return null;
		try {
			return javax.imageio.ImageIO.read(url);
		} catch (java.io.IOException e) {
			Log.Logger2.warn(Log.stackTrace(e));
			return null;
		}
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

	/** The image in grey levels (the mean of its red, green and blue), its opacity kept, in ARGB. */
	public static BufferedImage grayscale(BufferedImage image) {
		BufferedImage grey = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int argb = image.getRGB(x, y);
				int level = ((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) / 3;
				grey.setRGB(x, y, argb & 0xff000000 | level << 16 | level << 8 | level);
			}
		}
		return grey;
	}

	/** The image blurred over the radius (pixels, a box each way), in grey levels when asked, in ARGB. */
	public static BufferedImage smooth(BufferedImage image, int radius, boolean grey) {
		int width = image.getWidth();
		int height = image.getHeight();
		int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
		int[] pass = new int[pixels.length];
		blur(pixels, pass, width, height, radius, 1, width);
		blur(pass, pixels, height, width, radius, width, 1);
		BufferedImage smooth = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		smooth.setRGB(0, 0, width, height, pixels, 0, width);
		return grey ? grayscale(smooth) : smooth;
	}

	/** Averages each channel along lines of the given length, step apart inside a line and lineStep between lines. */
	private static void blur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int[] sum = new int[4];
				int count = 0;
				for (int j = Math.max(0, i - radius); j <= Math.min(length - 1, i + radius); j++, count++) {
					int argb = in[line * lineStep + j * step];
					for (int c = 0; c < 4; c++) {
						sum[c] += argb >>> (8 * c) & 0xff;
					}
				}
				int argb = 0;
				for (int c = 0; c < 4; c++) {
					argb |= (sum[c] / count) << (8 * c);
				}
				out[line * lineStep + i * step] = argb;
			}
		}
	}

	/** Sets the opacity of the image (ARGB) to the grey level of the mask, stretched over it. */
	public static void applyMask(BufferedImage image, BufferedImage mask) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int m = mask.getRGB(x * mask.getWidth() / image.getWidth(), y * mask.getHeight() / image.getHeight());
				int alpha = ((m >> 16 & 0xff) + (m >> 8 & 0xff) + (m & 0xff)) / 3;
				image.setRGB(x, y, alpha << 24 | image.getRGB(x, y) & 0xffffff);
			}
		}
	}
}
