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

	/** The sphere of radius 1 round the origin: an icosahedron whose faces are split in four the given number of times. */
	public static Geometry2 create(int subdivisions) {
		double t = (1.0 + Math.sqrt(5.0)) / 2.0;
		List<Point3> v = new ArrayList<>();
		double[][] base = { { -1, t, 0 }, { 1, t, 0 }, { -1, -t, 0 }, { 1, -t, 0 }, { 0, -1, t }, { 0, 1, t }, { 0, -1, -t },
				{ 0, 1, -t }, { t, 0, -1 }, { t, 0, 1 }, { -t, 0, -1 }, { -t, 0, 1 } };
		for (double[] b : base) {
			Point3 p = new Point3(b[0], b[1], b[2]);
			p.scale(1.0 / Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z));
			v.add(p);
		}
		List<int[]> faces = new ArrayList<>(java.util.Arrays.asList(new int[][] { { 0, 11, 5 }, { 0, 5, 1 }, { 0, 1, 7 },
				{ 0, 7, 10 }, { 0, 10, 11 }, { 1, 5, 9 }, { 5, 11, 4 }, { 11, 10, 2 }, { 10, 7, 6 }, { 7, 1, 8 }, { 3, 9, 4 },
				{ 3, 4, 2 }, { 3, 2, 6 }, { 3, 6, 8 }, { 3, 8, 9 }, { 4, 9, 5 }, { 2, 4, 11 }, { 6, 2, 10 }, { 8, 6, 7 },
				{ 9, 8, 1 } }));
		for (int level = 0; level < subdivisions; level++) {
			java.util.Map<Long, Integer> middles = new java.util.HashMap<>();
			List<int[]> split = new ArrayList<>();
			for (int[] f : faces) {
				int a = middle(f[0], f[1], v, middles), b = middle(f[1], f[2], v, middles), c = middle(f[2], f[0], v, middles);
				split.add(new int[] { f[0], a, c });
				split.add(new int[] { f[1], b, a });
				split.add(new int[] { f[2], c, b });
				split.add(new int[] { a, b, c });
			}
			faces = split;
		}
		Geometry2 mesh = new Geometry2("sphere");
		mesh.vertices = v.toArray(new Point3[0]);
		Section section = new Section(mesh.name);
		for (int[] f : faces) {
			Face face = new Face();
			for (int i : f)
				face.addVertex(i);
			section.addFace(face);
		}
		mesh.sections.add(section);
		mesh.finish();
		return mesh;
	}

	/** The index of the point on the unit sphere halfway between the two, made once per edge. */
	private static int middle(int i, int j, List<Point3> v, java.util.Map<Long, Integer> middles) {
		long key = Math.min(i, j) * 1_000_000L + Math.max(i, j);
		Integer known = middles.get(key);
		if (known != null)
			return known;
		Point3 p = new Point3((v.get(i).x + v.get(j).x) / 2, (v.get(i).y + v.get(j).y) / 2, (v.get(i).z + v.get(j).z) / 2);
		p.scale(1.0 / Math.sqrt(p.x * p.x + p.y * p.y + p.z * p.z));
		v.add(p);
		middles.put(key, v.size() - 1);
		return v.size() - 1;
	}
}
