package unnamed;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.PointArray;

/** The Java3D point geometry of a set of points, with its bounds and count (drawn by PointSetGroup). */
public class GeometryData {
	public final BoundingBox bounds = new BoundingBox();
	public final int vertexCount;
	public final GeometryArray geometry;
	private final Candidate2 mode;
	private final int minCount;

	/**
	 * @param points   the points
	 * @param count    how many the stream holds (a hint)
	 * @param mode     the colour mode of the points
	 * @param colors   whether the geometry carries a colour per point (grey by height)
	 * @param readable whether the coordinates can be read back from the geometry
	 * @param minCount the least number of points for a set worth drawing
	 */
	public GeometryData(Stream<Candidate> points, int count, Candidate2 mode, boolean colors, boolean readable,
			int minCount) {
		this.mode = mode;
		this.minCount = minCount;
		List<Candidate> list = points.collect(Collectors.toCollection(() -> new java.util.ArrayList<>(Math.max(count, 0))));
		vertexCount = list.size();
		if (vertexCount == 0) {
			geometry = null;
			return;
		}
		float[] coordinates = new float[3 * vertexCount];
		int i = 0;
		for (Candidate p : list) {
			bounds.add(p);
			coordinates[i++] = (float) p.x;
			coordinates[i++] = (float) p.y;
			coordinates[i++] = (float) p.z;
		}
		int format = GeometryArray.COORDINATES | (colors ? GeometryArray.COLOR_3 : 0);
		PointArray array = new PointArray(vertexCount, format);
		array.setCoordinates(0, coordinates);
		if (colors) {
			double low = bounds.getMin().z;
			double span = Math.max(bounds.getMax().z - low, 1e-9);
			float[] shades = new float[3 * vertexCount];
			for (int k = 0; k < vertexCount; k++) {
				float shade = (float) (0.3 + 0.7 * (list.get(k).z - low) / span);
				shades[3 * k] = shades[3 * k + 1] = shades[3 * k + 2] = shade;
			}
			array.setColors(0, shades);
		}
		if (readable) {
			array.setCapability(GeometryArray.ALLOW_COORDINATE_READ);
			array.setCapability(GeometryArray.ALLOW_COUNT_READ);
		}
		geometry = array;
	}

	/** @return whether there are enough points to draw */
	public boolean isValid() {
		return geometry != null && vertexCount >= minCount;
	}

	public Candidate2 getMode() {
		return mode;
	}

	/** The text shown for the set (its user data). */
	public String getLabel() {
		return vertexCount + " points";
	}
}
