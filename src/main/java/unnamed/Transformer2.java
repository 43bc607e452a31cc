package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The coordinate transformer of a project: named by the project, kept in its profile. */
public class Transformer2 {
	private final Campaign project;

	public Transformer2(Campaign project) {
		this.project = project;
	}

	public String getTitle() {
		return project.getTitle();
	}

	/** The project's profile file, or where it goes while the project has none. */
	public File getFile() {
		File file = project.ensureProfile().getFile();
		return file != null ? file : project.getPath().resolve(FileType.MYP.getFileName()).toFile();
	}

	/** Whether the project has its profile file. */
	public boolean isValid() {
		return project.hasProfileFile();
	}

	/**
	 * Samples a depth image laid in the frame's xy plane: the image, pixelSize metres a pixel, is centred on the
	 * frame's origin, and a pixel's grey level is the depth along the frame's z in pixels. Samples are taken every step
	 * metres over the size (width, height) round the origin, outside the hole (when given) and off the skipped region
	 * (when given); transparent pixels hold no depth.
	 */
	public static List<Sandbox.Point3> samplePoints(BufferedImage image, double pixelSize, Bounds frame, double step,
			Projector skip, Sandbox.Point2 size, Sandbox.Point2 hole) {
		List<Sandbox.Point3> samples = new ArrayList<>();
		for (double u = -size.x / 2.0; u <= size.x / 2.0; u += step) {
			for (double v = -size.y / 2.0; v <= size.y / 2.0; v += step) {
				if (hole == null || Math.abs(u) > hole.x / 2.0 || Math.abs(v) > hole.y / 2.0) {
					addSample(samples, image, pixelSize, frame, skip, u, v);
				}
			}
		}
		return samples;
	}

	/** As the other samplePoints, over the ring between the two radii round the frame's origin. */
	public static List<Sandbox.Point3> samplePoints(BufferedImage image, double pixelSize, Bounds frame, double step,
			Projector skip, double radius, double innerRadius) {
		List<Sandbox.Point3> samples = new ArrayList<>();
		for (double u = -radius; u <= radius; u += step) {
			for (double v = -radius; v <= radius; v += step) {
				double r = Math.hypot(u, v);
				if (r <= radius && r >= innerRadius) {
					addSample(samples, image, pixelSize, frame, skip, u, v);
				}
			}
		}
		return samples;
	}

	private static void addSample(List<Sandbox.Point3> samples, BufferedImage image, double pixelSize, Bounds frame,
			Projector skip, double u, double v) {
		int px = (int) Math.floor(image.getWidth() / 2.0 + u / pixelSize);
		int py = (int) Math.floor(image.getHeight() / 2.0 - v / pixelSize);
		if (px < 0 || py < 0 || px >= image.getWidth() || py >= image.getHeight()) {
			return;
		}
		int argb = image.getRGB(px, py);
		if ((argb >>> 24) == 0) {
			return;
		}
		int grey = ((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) / 3;
		Sandbox.Point3 p = frame.toWorld(u, v, -grey * pixelSize);
		if (skip == null || !skip.isReady() || skip.distance(p.x, p.y, p.z) > 0) {
			samples.add(p);
		}
	}

	/**
	 * The world point of a pixel of a depth image laid in the frame as samplePoints reads it (pixelSize metres a
	 * pixel, centred on the frame's origin), or null when the pixel is outside the image or holds no depth.
	 */
	public static Sandbox.Point3 pixelToPoint(BufferedImage image, Bounds frame, double pixelSize, int px, int py) {
		if (image == null || frame == null || px < 0 || py < 0 || px >= image.getWidth() || py >= image.getHeight()) {
			return null;
		}
		int argb = image.getRGB(px, py);
		if ((argb >>> 24) == 0) {
			return null;
		}
		int grey = ((argb >> 16 & 0xff) + (argb >> 8 & 0xff) + (argb & 0xff)) / 3;
		double u = (px + 0.5 - image.getWidth() / 2.0) * pixelSize;
		double v = (image.getHeight() / 2.0 - py - 0.5) * pixelSize;
		return frame.toWorld(u, v, -grey * pixelSize);
	}

	/**
	 * A group's document in world coordinates: a copy whose points come back from the coordinates the transform (world
	 * to the group's project) gives; the same document without a transform.
	 */
	public static Document2 transform(Document2 document, Sandbox.Transform transform, ExportSettings settings,
			boolean keepFile) {
		if (document == null || transform == null)
			return document;
		Sandbox.Transform back = new Sandbox.Transform(transform);
		back.invert();
		List<Sandbox.Point3> moved = new ArrayList<>();
		for (Sandbox.Point3 p : document.getPoints()) {
			Sandbox.Point3 q = new Sandbox.Point3(p);
			back.transform(q);
			moved.add(q);
		}
		Document2 copy = new Document2();
		copy.setTitle(document.getTitle());
		copy.setPoints(moved, document.getNormal(), document.getCampaign());
		if (settings != null && settings.directory != null && document.getTitle() != null)
			copy.pending = new Document2.PointsFile(settings.directory.resolve(document.getTitle() + ".xyz"), moved,
					keepFile);
		return copy;
	}
}
