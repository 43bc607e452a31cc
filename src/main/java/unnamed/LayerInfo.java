package unnamed;

import java.util.ArrayList;
import java.util.List;

import Sandbox.Point3;

/**
 * An image layer of a shape (its front or its back, as the 3D viewer shows it): the depth mask and the photo read
 * from files, the size they cover, the frame they lie in and the grid of points of its textured mesh.
 */
public class LayerInfo {
	/** The view keys of the layers: the textured mesh of the front and back, and the contours traced on them. */
	public static final String FRONT = "FRONT", BACK = "BACK", CONTOURS1 = "CONTOURS1", CONTOURS2 = "CONTOURS2";

	/** The depth mask image file (grey level: depth in pixels along the frame's z; transparent: no data), or null. */
	public String maskPath;
	/** The photo file laid on the layer, or null. */
	public String sourcePath;
	/** The width and height (metres) the images cover. */
	public double cellSize;
	public double cellHeight;
	/** The points of the mesh, row after row of {@link #detail} points, in the project's coordinates. */
	public List<Point3> points = new ArrayList<>();
	/** The number of points a row of the mesh holds. */
	public int detail;
	/** The frame the images lie in, their centre at its origin, x to the right and y up. */
	public Bounds frame;

	/** The layer (1 front, 2 back) a view key shows. */
	public static int layerOf(String key) {
		return BACK.equals(key) || CONTOURS2.equals(key) ? 2 : 1;
	}
}
