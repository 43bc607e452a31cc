package unnamed;

import java.awt.image.BufferedImage;

/** Pixel arithmetic on images: copies and thresholds. */
public final class ImageMath {
	private ImageMath() {
	}

	/** A copy of the image, in ARGB. */
	public static BufferedImage copy(BufferedImage image) {
		BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		copy.getGraphics().drawImage(image, 0, 0, null);
		return copy;
	}

	/**
	 * Thresholds the image in place: a pixel brighter than the level (0 to 1) becomes white, the others the grey
	 * value given (0 to 255); all become opaque.
	 *
	 * @return the image
	 */
	public static BufferedImage threshold(BufferedImage image, double level, int below) {
		int grey = Math.max(0, Math.min(255, below));
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int rgb = image.getRGB(x, y);
				double brightness = ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / (3.0 * 255.0);
				int value = brightness > level ? 255 : grey;
				image.setRGB(x, y, 0xff000000 | value << 16 | value << 8 | value);
			}
		}
		return image;
	}
}
