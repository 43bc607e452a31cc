package unnamed;

import java.awt.Image;

/** Source of an image shown over a view (a label, a marker): made by render() when asked for, and again after a change drops it. */
public abstract class ImageProvider {
	private Image image;

	/** Makes the image, keeps it with setImage and returns it. */
	protected abstract Image render();

	/** The image made last, or null when it has to be made again. */
	public Image getImage() {
		return image;
	}

	protected void setImage(Image image) {
		this.image = image;
	}

	/** The image, made now when a change dropped it. */
	public Image getRenderedImage() {
		return image != null ? image : render();
	}
}
