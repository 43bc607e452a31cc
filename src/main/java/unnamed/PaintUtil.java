package unnamed;

import java.awt.Image;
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
}
