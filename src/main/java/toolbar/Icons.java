package toolbar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import unnamed.DebugFlags2;
import unnamed.Log;

/** Loads the icons of the overlay toolbars and sets them on their items. */
public final class Icons {
	private Icons() {
	}

	/**
	 * The image at the path (a resource of the program, else a file), scaled to the size; a grey square when
	 * it cannot be read. The observer is the item or view the icon is for.
	 */
	public static Icon load(Path path, int size, Object observer) {
		BufferedImage image = null;
		String resource = "/" + DebugFlags2.toResourcePath(path);
		try (InputStream in = Icons.class.getResourceAsStream(resource)) {
			if (in != null) {
				image = ImageIO.read(in);
			} else if (Files.isRegularFile(path)) {
				image = ImageIO.read(path.toFile());
			}
		} catch (IOException e) {
			Log.Logger2.warn(resource + ": " + e.getMessage());
		}
		BufferedImage scaled = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		if (image != null) {
			g.drawImage(image.getScaledInstance(size, size, Image.SCALE_SMOOTH), 0, 0, null);
		} else {
			Log.Logger2.warn(resource + " not found");
			g.setColor(Color.GRAY);
			g.fillRect(2, 2, size - 4, size - 4);
		}
		g.dispose();
		return new Icon(scaled);
	}

	/** Sets the colour a separator is drawn in. */
	public static void applyColor(Fill fill, Color color) {
		fill.setColor(color);
	}

	public static void setIcon(ClDataType button, Paint icon) {
		button.icon = icon;
	}

	public static void setPressedIcon(ClDataType button, Paint icon) {
		button.pressedIcon = icon;
	}

	/** A paint that is the first one while the state holds, else the second one. */
	public static Paint toggle(Paint on, Paint off, BooleanSupplier state) {
		return new Toggle(on, off, state);
	}

	/** Draws the paint in the square at x, y: an icon as its image, another paint as a filled square. */
	static void draw(Graphics2D g, Paint paint, int x, int y, int size) {
		if (paint instanceof Toggle) {
			paint = ((Toggle) paint).current();
		}
		if (paint instanceof Icon) {
			g.drawImage(((Icon) paint).getImage(), x, y, size, size, null);
		} else if (paint != null) {
			Paint old = g.getPaint();
			g.setPaint(paint);
			g.fillRect(x, y, size, size);
			g.setPaint(old);
		}
	}

	private static final class Toggle implements Paint {
		private final Paint on;
		private final Paint off;
		private final BooleanSupplier state;

		Toggle(Paint on, Paint off, BooleanSupplier state) {
			this.on = on;
			this.off = off;
			this.state = state;
		}

		Paint current() {
			return state.getAsBoolean() ? on : off;
		}

		@Override
		public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
				AffineTransform xform, RenderingHints hints) {
			return current().createContext(cm, deviceBounds, userBounds, xform, hints);
		}

		@Override
		public int getTransparency() {
			return current().getTransparency();
		}
	}
}
