package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3f;

import Sandbox.Point3;

/** Builds the meshes (Geometry2) of flat and lofted panels: polygons, rectangles, discs and the tubes between two of them. */
public final class GeometryFactory {
	/** Sides of a round panel's polygon. */
	public static final int ROUND_SEGMENTS = 32;

	private GeometryFactory() {
	}

	/** One polygon face through the points, named by the name (a default one when null). */
	public static Geometry2 fromPoints(List<? extends Tuple3f> points, String name) {
		List<Point3> ring = new ArrayList<>();
		for (Tuple3f p : points) {
			ring.add(new Point3(p));
		}
		return build(name, ring, null, true);
	}

	/** The width by height rectangle centred on the frame's origin in its xy plane. */
	public static Geometry2 create(Bounds frame, double width, double height) {
		return build(null, rectangle(frame, width, height), null, true);
	}

	/** The disc of the radius round the frame's origin in its xy plane. */
	public static Geometry2 create(Bounds frame, double radius) {
		return build(null, circle(frame, radius), null, true);
	}

	/** The tube from the first rectangle to the second, closed at both ends when capped. */
	public static Geometry2 create(Bounds frame, double width, double height, Bounds otherFrame, double otherWidth,
			double otherHeight, boolean capped) {
		return build(null, rectangle(frame, width, height), rectangle(otherFrame, otherWidth, otherHeight), capped);
	}

	/** The tube from the first disc to the second, closed at both ends when capped. */
	public static Geometry2 create(Bounds frame, double radius, Bounds otherFrame, double otherRadius, boolean capped) {
		return build(null, circle(frame, radius), circle(otherFrame, otherRadius), capped);
	}

	private static List<Point3> rectangle(Bounds frame, double width, double height) {
		List<Point3> ring = new ArrayList<>();
		ring.add(frame.toWorld(-width / 2.0, -height / 2.0, 0));
		ring.add(frame.toWorld(width / 2.0, -height / 2.0, 0));
		ring.add(frame.toWorld(width / 2.0, height / 2.0, 0));
		ring.add(frame.toWorld(-width / 2.0, height / 2.0, 0));
		return ring;
	}

	private static List<Point3> circle(Bounds frame, double radius) {
		List<Point3> ring = new ArrayList<>();
		for (int i = 0; i < ROUND_SEGMENTS; i++) {
			double a = 2.0 * Math.PI * i / ROUND_SEGMENTS;
			ring.add(frame.toWorld(radius * Math.cos(a), radius * Math.sin(a), 0));
		}
		return ring;
	}

	/** The mesh of the first ring, or of the tube from it to the second ring (same number of points). */
	private static Geometry2 build(String name, List<Point3> first, List<Point3> second, boolean capped) {
		Geometry2 mesh = new Geometry2(name != null ? name : "panel");
		int n = first.size();
		List<Point3> vertices = new ArrayList<>(first);
		if (second != null) {
			vertices.addAll(second);
		}
		mesh.vertices = vertices.toArray(new Point3[0]);
		Section section = new Section(mesh.name);
		if (capped || second == null) {
			Face cap = new Face();
			for (int i = 0; i < n; i++) {
				cap.addVertex(i);
			}
			section.addFace(cap);
		}
		if (second != null) {
			for (int i = 0; i < n; i++) {
				Face side = new Face();
				side.addVertex(i);
				side.addVertex(n + i);
				side.addVertex(n + (i + 1) % n);
				side.addVertex((i + 1) % n);
				section.addFace(side);
			}
			if (capped) {
				Face cap = new Face();
				for (int i = n - 1; i >= 0; i--) {
					cap.addVertex(n + i);
				}
				section.addFace(cap);
			}
		}
		mesh.sections.add(section);
		mesh.finish();
		return mesh;
	}
}
