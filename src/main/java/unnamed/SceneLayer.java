package unnamed;

import Sandbox.Point3;

/** A box surface in a frame, between two corners given in the frame's coordinates, with the faces chosen to show. */
public class SceneLayer extends Body {
	private final Project2 project;
	private Bounds frame = new Bounds();
	private final double[] corners = { -0.5, -0.5, -0.5, 0.5, 0.5, 0.5 };
	private boolean[] faces = { true, true, true, true, true, true };

	public SceneLayer(String name, Project2 project) {
		if (name != null)
			setName(name);
		setKind("box");
		this.project = project;
	}

	public Project2 getProject() {
		return project;
	}

	/** The box from (x0, y0, z0) to (x1, y1, z1) in the frame. */
	public void setBox(Bounds frame, double x0, double y0, double z0, double x1, double y1, double z1) {
		this.frame = new Bounds(frame);
		double[] c = { x0, y0, z0, x1, y1, z1 };
		System.arraycopy(c, 0, corners, 0, 6);
	}

	/** Which faces show, in the order -x, +x, -y, +y, -z, +z. */
	public void setFaces(boolean[] faces) {
		this.faces = faces.clone();
	}

	@Override
	protected Geometry2 buildMesh() {
		Point3[] v = new Point3[8];
		for (int i = 0; i < 8; i++)
			v[i] = frame.toWorld(corners[(i & 1) != 0 ? 3 : 0], corners[(i & 2) != 0 ? 4 : 1], corners[(i & 4) != 0 ? 5 : 2]);
		// the corners of each face, counter-clockwise seen from outside: -x, +x, -y, +y, -z, +z
		int[][] quads = { { 0, 4, 6, 2 }, { 1, 3, 7, 5 }, { 0, 1, 5, 4 }, { 2, 6, 7, 3 }, { 0, 2, 3, 1 }, { 4, 5, 7, 6 } };
		Geometry2 mesh = new Geometry2(getTitle());
		mesh.vertices = v;
		Section section = new Section(mesh.name);
		for (int f = 0; f < 6; f++)
			if (faces.length > f && faces[f]) {
				Face face = new Face();
				for (int i : quads[f])
					face.addVertex(i);
				section.addFace(face);
			}
		mesh.sections.add(section);
		return mesh;
	}
}
