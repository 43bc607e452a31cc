package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import Sandbox.Point3;

/**
 * Traces the contours of an image layer: the edge of the region where the depth mask holds data and the photo
 * shows something (neither transparent nor black), as points in the world.
 */
public final class ContourTracer {
	/** The brightness (0 to 1) a photo pixel must pass to count as shown. */
	private static final double DARK = 0.05;

	private ContourTracer() {
	}

	/**
	 * @param mask the depth mask, laid in the frame as {@link Transformer2#pixelToPoint} reads it
	 * @param source the photo, stretched over the mask
	 * @param pitch the metres a mask pixel covers
	 * @return the points of the region's edge, one per edge pixel
	 */
	public static List<Candidate> trace(BufferedImage mask, BufferedImage source, Bounds frame, double pitch) {
		List<Candidate> points = new ArrayList<>();
		int width = mask.getWidth();
		int height = mask.getHeight();
		boolean[][] inside = new boolean[width][height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				inside[x][y] = (mask.getRGB(x, y) >>> 24) != 0 && shows(source, x * source.getWidth() / width,
						y * source.getHeight() / height);
			}
		}
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				if (inside[x][y] && (x == 0 || y == 0 || x == width - 1 || y == height - 1 || !inside[x - 1][y]
						|| !inside[x + 1][y] || !inside[x][y - 1] || !inside[x][y + 1])) {
					Point3 point = Transformer2.pixelToPoint(mask, frame, pitch, x, y);
					if (point != null) {
						points.add(new Candidate(point));
					}
				}
			}
		}
		return points;
	}

	private static boolean shows(BufferedImage image, int x, int y) {
		int argb = image.getRGB(x, y);
		double brightness = ((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) / (3.0 * 255.0);
		return (argb >>> 24) != 0 && brightness > DARK;
	}
}
