package app.store;

import java.awt.image.BufferedImage;

/**
 * A panorama image in equirectangular projection: x is the longitude, y the latitude. Its first band holds the
 * value of each direction (a colour channel, or a distance in a depth panorama; 0 where there is none).
 */
public class Equirectangular {

	private final BufferedImage image;
	private final Format format;

	private Equirectangular(BufferedImage image, Format format) {
		this.image = image;
		this.format = format == null ? Format.UNDEFINED : format;
	}

	public static Equirectangular of(BufferedImage image) {
		return of(image, Format.FORMAT_V1);
	}

	public static Equirectangular of(BufferedImage image, Format format) {
		return new Equirectangular(image, format);
	}

	public BufferedImage getImage() {
		return image;
	}

	public Format getFormat() {
		return format;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** The value of the first band at the pixel. */
	public double getValue(int x, int y) {
		return image.getRaster().getSampleDouble(x, y, 0);
	}

	/** The longitude of the pixel column's centre, in radians from -PI. */
	public double longitude(double x) {
		return (x + 0.5) / getWidth() * 2 * Math.PI - Math.PI;
	}

	/** The latitude of the pixel row's centre, in radians from +PI/2 down. */
	public double latitude(double y) {
		return Math.PI / 2 - (y + 0.5) / getHeight() * Math.PI;
	}
}
