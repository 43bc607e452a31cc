package unnamed;

import java.awt.image.BufferedImage;

/** A point of interest measured in a view (its name, place and image), waiting to be imported as a scan. */
public class ScanResult {
	private final String name;
	private final Sandbox.Point3 position;
	private BufferedImage image;

	public ScanResult(String name, Sandbox.Point3 position, BufferedImage image) {
		this.name = name;
		this.position = position;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public Sandbox.Point3 getPosition() {
		return position;
	}

	/** @return the image, or null once released */
	public BufferedImage getImage() {
		return image;
	}

	/** Lets the image go; with notify the program's views are shown again. */
	public void release(boolean keep, boolean notify) {
		if (!keep)
			image = null;
		if (notify)
			MainWindow4.refresh();
	}
}
