package unnamed;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.utils.geometry.GeometryInfo;
import org.jogamp.java3d.utils.geometry.NormalGenerator;

import Sandbox.Point32;

/** A flat polygon (such as the end face of a shape) as Java3D triangles with normals. */
public final class PolygonGeometry {
	private PolygonGeometry() {
	}

	/** @return the polygon through those corners, in order; null for fewer than three corners */
	public static GeometryArray build(Point32[] corners) {
		if (corners == null || corners.length < 3)
			return null;
		GeometryInfo info = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
		info.setCoordinates(corners);
		info.setStripCounts(new int[] { corners.length });
		new NormalGenerator().generateNormals(info);
		return info.getGeometryArray();
	}
}
