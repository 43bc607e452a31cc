package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TriangleArray;

import Sandbox.Frame2;
import Sandbox.Point3;

/** A polygon mesh of a shape: vertices, normals and faces grouped in sections; finish() cuts the faces into triangles. */
public class Geometry2 {
	public String name;
	public Point3[] vertices;
	public Frame2[] normals;
	public List<Section> sections = new ArrayList<>();

	private int[] triangles = new int[0];
	private int[] triangleNormals = new int[0];

	public Geometry2(String name) {
		this.name = name;
	}

	/** Texture coordinates, filled by addFace when the mesh is mapped (null: none). */
	public org.jogamp.vecmath.TexCoord2f[] texCoords;

	/** The texture styles of the faces, by the key their Face.texture names (null when none). */
	public java.util.Map<String, SurfaceStyle> textures;

	/**
	 * The mesh (after finish()) as a body of the project: a MeshBody of its triangles, named as the mesh. The
	 * window and project it is made for, and whether it keeps normals and faces, are the converter's options;
	 * a MeshBody keeps only its vertices and triangles.
	 */
	public Body build(boolean withNormals, MainWindow4 window, Campaign campaign, boolean withUvs, boolean withFaces) {
		// Three doubles for each vertex: 2 vertices give 6 coordinates, and no vertices give none.
		// The triangles are empty until finish() has run.
		double[] coordinates = new double[vertices == null ? 0 : 3 * vertices.length];
		for (int i = 0; i < coordinates.length / 3; i++) {
			coordinates[3 * i] = vertices[i].x;
			coordinates[3 * i + 1] = vertices[i].y;
			coordinates[3 * i + 2] = vertices[i].z;
		}
		return new MeshBody(name, coordinates, triangles);
	}
	/** The placement of the mesh's vertices in the world (null: as they are). */
	private Sandbox.Transform transform;

	public void setTransform(Sandbox.Transform transform) {
		this.transform = transform;
	}

	public Sandbox.Transform getTransform() {
		return transform;
	}

	/**
	 * Maps a texture onto the face: its corners are projected into the face's plane, turned by the rotation (radians)
	 * and scaled by uScale, and their coordinates stored from index next on.
	 * @return the index after the last coordinate stored
	 */
	public int addFace(Face face, Object canvas, String owner, String name, int next, java.util.List<?> textures,
			boolean mapped, double uScale, double rotation, int oddRows, boolean flip, Object unused) {
		List<Integer> v = face.vertexIndices;
		// Stores nothing and returns next unchanged when the mesh isn't mapped, has no coordinate
		// array, or the face has fewer than 3 corners.
		if (!mapped || texCoords == null || v.size() < 3)
			return next;
		// The first, second and last corners span the face's plane.
		Point3 a = vertices[v.get(0)], b = vertices[v.get(1)], c = vertices[v.get(v.size() - 1)];
		org.jogamp.vecmath.Vector3d u = new org.jogamp.vecmath.Vector3d(b.x - a.x, b.y - a.y, b.z - a.z);
		org.jogamp.vecmath.Vector3d w = new org.jogamp.vecmath.Vector3d(c.x - a.x, c.y - a.y, c.z - a.z);
		org.jogamp.vecmath.Vector3d n = new org.jogamp.vecmath.Vector3d();
		n.cross(u, w);
		// A first edge of zero length, or corners in a line, give no plane, so nothing is stored.
		if (u.length() == 0 || n.length() == 0)
			return next;
		u.normalize();
		n.normalize();
		// w is taken again as n × u, so u and w are unit axes at right angles within the plane.
		// Example: a (0,0,0), b (2,0,0), c (0,3,0) give u (1,0,0), n (0,0,1) and w (0,1,0), and c
		// lands at x 0, y 3.
		w.cross(n, u);
		// A uScale of 0 counts as 1, so the division below never divides by zero.
		double cos = Math.cos(rotation), sin = Math.sin(rotation), scale = uScale == 0 ? 1 : uScale;
		// Stops once texCoords is full, so fewer coordinates than corners may be stored.
		for (int i = 0; i < v.size() && next < texCoords.length; i++) {
			Point3 p = vertices[v.get(i)];
			double x = (p.x - a.x) * u.x + (p.y - a.y) * u.y + (p.z - a.z) * u.z;
			double y = (p.x - a.x) * w.x + (p.y - a.y) * w.y + (p.z - a.z) * w.z;
			// Turned by the rotation first, then divided by the scale; flip only changes the sign
			// of t.
			double s = (x * cos - y * sin) / scale, t = (x * sin + y * cos) / scale;
			texCoords[next++] = new org.jogamp.vecmath.TexCoord2f((float) s, (float) (flip ? -t : t));
		}
		return next;
	}

	/** Cuts every face into a fan of triangles; faces with corners out of range are left out. */
	public void finish() {
		List<int[]> corners = new ArrayList<>();
		for (Section section : sections) {
			for (Face face : section.faces) {
				List<Integer> v = face.vertexIndices;
				List<Integer> n = face.normalIndices;
				// A fan from corner 0: a face of n corners gives n - 2 triangles. A quad gives
				// (0,1,2) and (0,2,3).
				for (int i = 1; i + 1 < v.size(); i++) {
					int[] fan = { 0, i, i + 1 };
					boolean valid = true;
					for (int c : fan)
						valid &= vertices != null && v.get(c) >= 0 && v.get(c) < vertices.length;
					// Only the triangle with a corner out of range is left out; the other
					// triangles of the face are kept.
					if (!valid)
						continue;
					for (int c : fan)
						corners.add(new int[] { v.get(c), c < n.size() ? n.get(c) : -1 });
				}
			}
		}
		triangles = new int[corners.size()];
		triangleNormals = new int[corners.size()];
		for (int i = 0; i < corners.size(); i++) {
			triangles[i] = corners.get(i)[0];
			triangleNormals[i] = corners.get(i)[1];
		}
	}

	public boolean isValid() {
		return vertices != null && vertices.length > 0 && !sections.isEmpty();
	}

	public int getTriangleCount() {
		return triangles.length / 3;
	}

	/** @return three vertex indices a triangle (after finish()) */
	public int[] getTriangles() {
		// A copy, so callers can't change the mesh's triangles.
		return triangles.clone();
	}

	public BoundingBox getBounds() {
		BoundingBox box = new BoundingBox();
		if (vertices != null)
			for (Point3 p : vertices)
				box.add(p);
		return box;
	}

	/** The triangles as a Java3D shape, with their normals where the faces give them. */
	public Shape3D getShape() {
		// null before finish() has run, or when every face was left out.
		if (getTriangleCount() == 0)
			return null;
		boolean withNormals = normals != null;
		// Normals are drawn only when every triangle corner has a valid normal; a single missing
		// one drops the normals of the whole shape.
		for (int n : triangleNormals)
			withNormals = withNormals && n >= 0 && n < normals.length;
		TriangleArray array = new TriangleArray(triangles.length,
				GeometryArray.COORDINATES | (withNormals ? GeometryArray.NORMALS : 0));
		for (int i = 0; i < triangles.length; i++) {
			array.setCoordinate(i, vertices[triangles[i]]);
			if (withNormals)
				array.setNormal(i, normals[triangleNormals[i]]);
		}
		return new Shape3D(array);
	}

	/** Places the mesh: moves its vertices (and turns its normals) by the transform. */
	public void add(Sandbox.Transform placement) {
		if (vertices != null)
			for (Point3 p : vertices)
				placement.transform(p);
		if (normals != null)
			for (Frame2 n : normals) {
				placement.transform(n);
				// Normals are made unit length again, since a transform that scales also changes
				// their length. Vertices and normals are changed in place.
				n.normalize();
			}
	}
}
