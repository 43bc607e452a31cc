package unnamed;

/** The image a shape is fitted to: its file and the width in metres that the image covers. */
public class GeoSettings {
	public final String imagePath;
	public final double extent;

	public GeoSettings(String imagePath, double extent) {
		this.imagePath = imagePath;
		this.extent = extent;
	}
}
