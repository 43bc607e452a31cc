package toolbar;

import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/** An icon of a toolbar button: an image, usable as the paint of the button. */
public class Icon extends TexturePaint {
	private final BufferedImage image;

	public Icon(BufferedImage image) {
		super(image, new Rectangle2D.Double(0, 0, image.getWidth(), image.getHeight()));
		this.image = image;
	}

	@Override
	public BufferedImage getImage() {
		return image;
	}
}
