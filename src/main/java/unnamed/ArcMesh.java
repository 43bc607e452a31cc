package unnamed;

import java.util.Arrays;

import Sandbox.Frame2;
import Sandbox.Point3;
import Sandbox.Point32;

/**
 * The mesh of an arc segment (a torus segment of rectangular section): segmentCount + 1 sections of four corners
 * (inner bottom, outer bottom, outer top, inner top), their side normals and the end faces (ArcMeshBuilder).
 */
public class ArcMesh {
	public Point32[] points;
	/** One normal per point: radial, outwards on the outer ring, inwards on the inner ring. */
	public Frame2[] normals;
	public int segmentCount;
	/** Centre of the start face and its normal (pointing away from the arc). */
	public Point32 startPoint;
	public Frame2 startNormal;
	/** Centre of the end face and its normal (pointing away from the arc). */
	public Point32 endPoint;
	public Frame2 endNormal;
	/** Radius of the circle through the centres of the sections. */
	public float centerRadius;
	/** Half the width of the section (outer minus inner radius, halved). */
	public float tubeRadius;
	/** Angles the arc starts and ends at (radians). */
	public float arcStart;
	public float arcEnd;

	/** The mesh as a Geometry2: bottom, top, inner and outer faces, and the two end faces when closed. */
	public Geometry2 toGeometry(boolean closed) {
		Geometry2 geometry = new Geometry2("arc");
		geometry.vertices = new Point3[points.length];
		for (int i = 0; i < points.length; i++)
			geometry.vertices[i] = new Point3(points[i]);
		Frame2[] all = Arrays.copyOf(normals, normals.length + 4);
		int up = normals.length, down = up + 1, start = up + 2, end = up + 3;
		all[up] = new Frame2(0f, 0f, 1f);
		all[down] = new Frame2(0f, 0f, -1f);
		all[start] = startNormal;
		all[end] = endNormal;
		geometry.normals = all;
		Section section = new Section("arc");
		for (int s = 0; s < segmentCount; s++) {
			int a = s * 4, b = (s + 1) * 4;
			section.addFace(face(new int[] { a, b, b + 1, a + 1 }, down));
			section.addFace(face(new int[] { a + 3, a + 2, b + 2, b + 3 }, up));
			section.addFace(face(new int[] { a, a + 3, b + 3, b }, -1));
			section.addFace(face(new int[] { b + 1, b + 2, a + 2, a + 1 }, -1));
		}
		if (closed) {
			int last = segmentCount * 4;
			section.addFace(face(new int[] { 0, 1, 2, 3 }, start));
			section.addFace(face(new int[] { last + 3, last + 2, last + 1, last }, end));
		}
		geometry.sections.add(section);
		geometry.finish();
		return geometry;
	}

	/** A face on those corners, with one normal for all or (normal -1) the normal of each corner. */
	private static Face face(int[] corners, int normal) {
		Face face = new Face();
		for (int corner : corners) {
			face.addVertex(corner);
			face.addNormal(normal < 0 ? corner : normal);
		}
		return face;
	}
}
