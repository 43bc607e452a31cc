package unnamed;

import java.nio.file.Path;

/**
 * How a shape is exported and drawn as a mesh: whether the export is on, its files and type, the frame it is made in,
 * its resolution, quality, smoothing and scale, and what the drawn mesh shows.
 */
public class StyleSettings {
	public boolean active;
	public Path sourcePath;
	public Path targetPath;
	/** The mesh file type (its extension). */
	public String fileType;
	public boolean closed;
	public boolean shaded;
	public boolean showEdges;
	public boolean showNormals;
	public boolean showGrid;
	/** 0 points, 1 lines, 2 surfaces. */
	public int renderMode;
	/** The width (pixels) of the shape's lines. */
	public int lineWidth = 1;

	private Bounds frame;
	private Bounds projectFrame;
	private double resolution;
	private int quality;
	private boolean smoothing;
	private double scale = 1.0;

	/** The frame the mesh is made in, in world coordinates. */
	public void setFrame(Bounds frame) {
		this.frame = new Bounds(frame);
	}

	/** The frame the mesh is made in, in the project's coordinates. */
	public void setFrame(Bounds frame, Project2 project) {
		projectFrame = new Bounds(frame);
		projectFrame.setOrigin(Project2.toLocal(frame.getOrigin(), project));
	}

	public Bounds getFrame() {
		return frame;
	}

	public Bounds getProjectFrame() {
		return projectFrame;
	}

	public void setResolution(double resolution) {
		this.resolution = resolution;
	}

	public double getResolution() {
		return resolution;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getQuality() {
		return quality;
	}

	public void setSmoothing(boolean smoothing) {
		this.smoothing = smoothing;
	}

	public boolean isSmoothing() {
		return smoothing;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	public double getScale() {
		return scale;
	}

	// ---- what QuadSurface sets: drawing modes and the scale and speed of its fill pattern

	/** Whether the shape is drawn as a polygon (an opening) or as an image (a plate). */
	public boolean polygonMode;
	public boolean imageMode;
	/** 2 the shape's own colour, 3 the image's colours. */
	public int colorMode;
	public app.store.RenderStyle renderStyle = app.store.RenderStyle.STANDARD;
	public boolean fillEnabled;
	/** Whether labels (or shadows) are drawn with the mesh. */
	public boolean showExtras;
	public double opacity = 1.0;
	/** Subdivisions of the mesh's edges. */
	public int segments;
	/** Offset of the mesh along the normal, in metres. */
	public double offset;
	private double widthScale = 1.0;
	private double heightScale = 1.0;
	private double widthSpeed;
	private double heightSpeed;

	public void setWidthScale(double widthScale) {
		this.widthScale = widthScale;
	}

	public double getWidthScale() {
		return widthScale;
	}

	public void setHeightScale(double heightScale) {
		this.heightScale = heightScale;
	}

	public double getHeightScale() {
		return heightScale;
	}

	public void setWidthSpeed(double widthSpeed) {
		this.widthSpeed = widthSpeed;
	}

	public double getWidthSpeed() {
		return widthSpeed;
	}

	public void setHeightSpeed(double heightSpeed) {
		this.heightSpeed = heightSpeed;
	}

	public double getHeightSpeed() {
		return heightSpeed;
	}

	/**
	 * Moves the points onto the plane through the origin across the normal, along the direction of the plane they
	 * were measured on (otherNormal), or straight where that runs along the plane. The side lengths are kept as
	 * they are (the points only move across the plane).
	 */
	public static void reprojectPoints(Sandbox.Vector3 normal, Sandbox.Point3 origin, Sandbox.Vector3 otherNormal,
			java.util.List<Sandbox.Point32> points, double sideA, double sideB) {
		if (normal == null || origin == null || points == null)
			return;
		Sandbox.Vector3 along = otherNormal != null && Math.abs(otherNormal.dot(normal)) > 1e-6 ? otherNormal : normal;
		for (Sandbox.Point32 p : points) {
			Sandbox.Point3 q = VectorMath.intersect(origin, normal, new Sandbox.Point3(p), along);
			if (q != null)
				p.set((float) q.x, (float) q.y, (float) q.z);
		}
	}

	/**
	 * Fits a rectangle to an image of its plane: the image (resolution metres a pixel, times the scale) is centred on
	 * the image frame; the shape (frame and points) is moved in its plane to where the brightness inside the inner
	 * half-size differs most from the band out to the outer half-size (corner1 and corner2 for an opening; for a
	 * plate corner1 and the half of length by height). @return false where the image does not cover the shape
	 */
	public static boolean fitImage(java.awt.image.BufferedImage image, double resolution, Bounds imageFrame,
			double scale, Bounds frame, java.util.List<Sandbox.Point32> points, double length, double height,
			Sandbox.Point2 corner1, Sandbox.Point2 corner2) {
		double pixel = resolution * scale;
		if (image == null || imageFrame == null || frame == null || points == null || corner1 == null || pixel <= 0)
			return false;
		Sandbox.Point2 outer = corner2 != null ? corner1 : new Sandbox.Point2(0.5 * length, 0.5 * height);
		Sandbox.Point2 inner = corner2 != null ? corner2 : corner1;
		Sandbox.Point3 c = imageFrame.toLocal(frame.getOrigin());
		Sandbox.Frame2 fx = frame.getXAxis(), fy = frame.getYAxis();
		Sandbox.Vector3 ax = imageFrame.toLocal(fx.x, fx.y, fx.z), ay = imageFrame.toLocal(fy.x, fy.y, fy.z);
		double band = Math.max(Math.abs(outer.x - inner.x), Math.abs(outer.y - inner.y));
		double step = Math.max(pixel, Math.max(outer.x, outer.y) / 30.0);
		int shifts = (int) Math.min(20, Math.ceil(band / pixel));
		double best = -1.0, bestX = 0.0, bestY = 0.0;
		for (int i = -shifts; i <= shifts; i++)
			for (int j = -shifts; j <= shifts; j++) {
				double dx = i * pixel, dy = j * pixel;
				double inSum = 0, ringSum = 0;
				int inCount = 0, ringCount = 0;
				for (double a = -outer.x; a <= outer.x; a += step)
					for (double b = -outer.y; b <= outer.y; b += step) {
						double u = c.x + (a + dx) * ax.x + (b + dy) * ay.x;
						double v = c.y + (a + dx) * ax.y + (b + dy) * ay.y;
						int px = (int) Math.floor(image.getWidth() / 2.0 + u / pixel);
						int py = (int) Math.floor(image.getHeight() / 2.0 - v / pixel);
						if (px < 0 || py < 0 || px >= image.getWidth() || py >= image.getHeight())
							continue;
						int rgb = image.getRGB(px, py);
						double lum = (((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255)) / 3.0;
						if (Math.abs(a) <= inner.x && Math.abs(b) <= inner.y) {
							inSum += lum;
							inCount++;
						} else {
							ringSum += lum;
							ringCount++;
						}
					}
				if (inCount == 0 || ringCount == 0)
					continue;
				double contrast = Math.abs(inSum / inCount - ringSum / ringCount);
				if (contrast > best) {
					best = contrast;
					bestX = dx;
					bestY = dy;
				}
			}
		if (best < 0)
			return false;
		Sandbox.Vector3 shift = frame.transformVector(bestX, bestY, 0.0);
		for (Sandbox.Point32 p : points)
			p.set((float) (p.x + shift.x), (float) (p.y + shift.y), (float) (p.z + shift.z));
		frame.setOrigin(VectorMath.offset(frame.getOrigin(), shift));
		return true;
	}
}
