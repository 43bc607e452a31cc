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

	/** The width and height of the image file, or null when it can't be read. */
	public static java.awt.Dimension readSize(java.io.File file) {
		java.awt.Dimension size = getImageSize(file);
		return size.width > 0 && size.height > 0 ? size : null;
	}

	/** The image drawn at the width and height, in its own pixel type (RGB when it has none). */
	public static BufferedImage resize(BufferedImage image, int width, int height) {
		int type = image.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_RGB : image.getType();
		BufferedImage resized = new BufferedImage(width, height, type);
		Graphics2D g = resized.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return resized;
	}

	/** The part of the image in the rectangle, cut to the image's bounds (it shares the image's pixels). */
	public static BufferedImage crop(BufferedImage image, int x, int y, int width, int height) {
		java.awt.Rectangle part = new java.awt.Rectangle(x, y, width, height)
				.intersection(new java.awt.Rectangle(image.getWidth(), image.getHeight()));
		return image.getSubimage(part.x, part.y, Math.max(1, part.width), Math.max(1, part.height));
	}

	/** A copy of the image with its own pixels. */
	public static BufferedImage copy(BufferedImage image) {
		java.awt.image.ColorModel model = image.getColorModel();
		java.awt.image.WritableRaster raster = image.copyData(image.getRaster().createCompatibleWritableRaster());
		return new BufferedImage(model, raster, model.isAlphaPremultiplied(), null);
	}

	/** The image's pixels, as its raster hands them out for the whole image (an int[] or byte[] ...). */
	public static Object getPixels(BufferedImage image) {
		return image.getRaster().getDataElements(0, 0, image.getWidth(), image.getHeight(), null);
	}

	/** Writes the image to the file of that path; false when it could not. */
	public static boolean writeTo(BufferedImage image, String path, ImageFormat format) {
		return write(image, new java.io.File(path), format);
	}

	/** The image at exactly width by height, with gap pixels cut off its left and right sides first. */
	public static BufferedImage postProcess(BufferedImage image, int width, int height, int gap) {
		BufferedImage inner = gap > 0 && image.getWidth() > 2 * gap ? crop(image, gap, 0, image.getWidth() - 2 * gap, image.getHeight()) : image;
		return inner.getWidth() == width && inner.getHeight() == height ? inner : resize(inner, width, height);
	}

	/** The image made small enough to show on screen: at most 4096 pixels wide (the image itself when it is). */
	public static BufferedImage toDisplayImage(BufferedImage image) {
		int max = 4096;
		return image.getWidth() <= max ? image : resize(image, max, Math.max(1, image.getHeight() * max / image.getWidth()));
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

	/** Loads OpenCV's native library: from the library path, else the one packaged with its Java binding. */
	public static synchronized void init() {
		try {
			System.loadLibrary(org.opencv.core.Core.NATIVE_LIBRARY_NAME);
		} catch (UnsatisfiedLinkError e) {
			nu.pattern.OpenCV.loadLocally();
		}
	}

	/** The image read from the file; null when it cannot be read. */
	public static BufferedImage load(String file) {
		try {
			return javax.imageio.ImageIO.read(new java.io.File(file));
		} catch (java.io.IOException e) {
			Log.Logger2.warn(Log.stackTrace(e));
			return null;
		}
	}

	/** The image as an ARGB image whose pixels are ints (the image itself when it is one already). */
	public static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage && ((BufferedImage) image).getType() == BufferedImage.TYPE_INT_ARGB)
			return (BufferedImage) image;
		BufferedImage argb = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = argb.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return argb;
	}

	/** Writes the image to the file named in the format; false when it could not. */
	public static boolean save(BufferedImage image, String file, ImageFormat format) {
		return write(image, new java.io.File(file), format);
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

	/** The largest size of the width-by-height image's shape that fits in the box. */
	public static java.awt.Dimension scaleToFit(int width, int height, java.awt.Dimension box) {
		double scale = Math.min(box.width / (double) Math.max(1, width), box.height / (double) Math.max(1, height));
		return new java.awt.Dimension((int) Math.round(width * scale), (int) Math.round(height * scale));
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
