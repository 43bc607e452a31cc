package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.function.Consumer;

/**
 * Renders a scan into an image: each point at its row and column when the scan has an index grid,
 * else at its azimuth and elevation (2:1 panorama); coloured by its RGB, else by its intensity
 * between the scan's intensity limits, else white. Reports the share of points done.
 */
public class Renderer {
	private final ConfigShape shape;
	private final int a, b, c;
	private final int red, green, blue;
	private final int intensity;
	private final int row, column;
	private final Consumer<Double> callback;
	private final int sampleCount;
	private final boolean cartesian;
	private final boolean colour;
	private final boolean hasIntensity;

	/**
	 * @param a b c the fields of the coordinates: x, y, z, or range, azimuth, elevation when not cartesian
	 * @param sampleCount the number of points read at once
	 */
	public Renderer(ConfigShape shape, int a, int b, int c, int red, int green, int blue, int intensity, int row, int column,
			Consumer<Double> callback, int sampleCount, boolean cartesian, boolean colour, boolean hasIntensity) {
		this.shape = shape;
		this.a = a;
		this.b = b;
		this.c = c;
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.intensity = intensity;
		this.row = row;
		this.column = column;
		this.callback = callback;
		this.sampleCount = Math.max(1, sampleCount);
		this.cartesian = cartesian;
		this.colour = colour;
		this.hasIntensity = hasIntensity;
	}

	private boolean grid() {
		return shape.hasPosition() && shape.hasChannel(shape.yImage) && shape.hasChannel(shape.xImage);
	}

	/** @return the rendered image */
	public BufferedImage render() throws IOException {
		int width;
		int height;
		boolean grid = grid();
		if (grid) {
			width = shape.getColumn();
			height = shape.getRow();
		}
		else {
			height = (int) Math.max(1, Math.sqrt(shape.size / 2.0));
			width = 2 * height;
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		double low = shape.scaleY;
		double range = shape.scaleX - shape.scaleY;
		long total = Math.max(1, shape.size);
		Consumer<Block> action = block -> {
			for (int i = 0; i < block.rowCount; i++) {
				int x;
				int y;
				if (grid) {
					x = (int) block.getValue(i, column);
					y = (int) block.getValue(i, row);
				}
				else {
					double azimuth;
					double elevation;
					if (cartesian) {
						double px = block.getValue(i, a), py = block.getValue(i, b), pz = block.getValue(i, c);
						azimuth = Math.atan2(py, px);
						elevation = Math.atan2(pz, Math.hypot(px, py));
					}
					else {
						azimuth = block.getValue(i, b);
						elevation = block.getValue(i, c);
					}
					x = (int) ((Math.PI - azimuth) / (2 * Math.PI) * width);
					y = (int) ((Math.PI / 2 - elevation) / Math.PI * height);
				}
				if (x < 0 || y < 0 || x >= width || y >= height)
					continue;
				int rgb;
				if (colour) {
					rgb = clamp(block.getValue(i, red)) << 16 | clamp(block.getValue(i, green)) << 8 | clamp(block.getValue(i, blue));
				}
				else if (hasIntensity) {
					int grey = clamp(range == 0 ? 255 : (block.getValue(i, intensity) - low) / range * 255);
					rgb = grey << 16 | grey << 8 | grey;
				}
				else {
					rgb = 0xFFFFFF;
				}
				image.setRGB(x, y, 0xFF000000 | rgb);
			}
		};
		try {
			long[] done = { 0 };
			shape.context.forEachBlock(shape, action.andThen(block -> {
				done[0] += block.rowCount;
				callback.accept(Math.min(1.0, done[0] / (double) total));
			}), sampleCount, -1L);
		}
		catch (IOException e) {
			throw e;
		}
		catch (Exception e) {
			throw new IOException(e);
		}
		return image;
	}

	private static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}
}
