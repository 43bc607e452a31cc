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

	// ---- a box layer made from a shape (SphereShape's clip layer): its making, placement and record

	/** @return a box layer named by the label, in the frame, from minus to plus the half sizes (x, y, z) */
	public static SceneLayer create(Bounds frame, Project2 project, double halfX, double halfY, double halfZ, String kind,
			String label, boolean locked, boolean hidden, LengthUnit unitX, LengthUnit unitY, LengthUnit unitZ) {
		SceneLayer layer = new SceneLayer(label, project);
		if (kind != null && !kind.isEmpty())
			layer.setKind(kind);
		layer.setBox(frame, -halfX, -halfY, -halfZ, halfX, halfY, halfZ);
		layer.setScale(null, null, unitX, unitY, unitZ, false);
		return layer;
	}

	/** @return a finished box layer in the frame, from minus to plus the half sizes (x, y, z) */
	public static SceneLayer create(Bounds frame, Project2 project, double halfX, double halfY, double halfZ) {
		SceneLayer layer = new SceneLayer(null, project);
		layer.setBox(frame, -halfX, -halfY, -halfZ, halfX, halfY, halfZ);
		layer.finish();
		return layer;
	}

	/** Whether the point lies in the box (as a setting's key the layer takes the points inside it). */
	@Override
	public boolean isInside(double x, double y, double z) {
		Point3 p = frame.toLocal(new Point3(x, y, z));
		return p.x >= corners[0] && p.x <= corners[3] && p.y >= corners[1] && p.y <= corners[4] && p.z >= corners[2]
				&& p.z <= corners[5];
	}

	/** Ends the set-up: the mesh is made. */
	public void finish() {
		rebuild();
	}

	/** @return the frame's placement */
	public Sandbox.Matrix4 getMatrix() {
		return frame.toMatrix();
	}

	/** @return the box's mesh in the frame's own coordinates */
	public Geometry2 getGeometryData() {
		Bounds placed = frame;
		frame = new Bounds();
		try {
			Geometry2 mesh = buildMesh();
			mesh.finish();
			return mesh;
		} finally {
			frame = placed;
		}
	}

	private java.util.Date created;
	private String label;
	private Double precision;
	private Object sourceItem;
	private final LengthUnit[] units = new LengthUnit[3];

	public void setCreated(java.util.Date created) {
		this.created = created;
	}

	public java.util.Date getCreated() {
		return created;
	}

	public String getName() {
		return getTitle();
	}

	public void setName(String name, boolean notify) {
		setName(name);
		if (notify)
			changed();
	}

	public void setCategory(String category, boolean notify) {
		setKind(category);
		if (notify)
			changed();
	}

	/** The title of the window the layer was made in. */
	public void setTitle(String title) {
		setSubtitle(title);
	}

	public void setLabel(String label, boolean notify) {
		this.label = label;
		if (notify)
			changed();
	}

	public String getLabel() {
		return label;
	}

	/** The length units of the box's axes (root: the folder they come from, not kept). */
	public void setScale(Object root, Object unused, LengthUnit unitX, LengthUnit unitY, LengthUnit unitZ, boolean notify) {
		units[0] = unitX;
		units[1] = unitY;
		units[2] = unitZ;
		if (notify)
			changed();
	}

	public LengthUnit[] getUnits() {
		return units.clone();
	}

	/** The precision measured for the layer's shape, null when none. */
	public void setPrecision(Double precision) {
		this.precision = precision;
	}

	public Double getPrecision() {
		return precision;
	}

	/** The item the layer was made from. */
	public void setSourceItem(Object item, boolean keep, boolean notify) {
		sourceItem = item;
		if (notify)
			changed();
	}

	public Object getSourceItem() {
		return sourceItem;
	}
	/** @return a box layer over the box (in world coordinates), or null when the box is empty */
	public static SceneLayer create(BoundingBox box, Project2 project) {
		if (!BoundingBox.isValid(box))
			return null;
		SceneLayer layer = new SceneLayer(null, project);
		Point3 min = box.getMin(), max = box.getMax();
		layer.setBox(new Bounds(), min.x, min.y, min.z, max.x, max.y, max.z);
		layer.finish();
		return layer;
	}

	/** Whether the layer encloses anything: a box with some extent and a face shown. */
	public boolean hasContent() {
		boolean anyFace = false;
		for (boolean f : faces)
			anyFace |= f;
		return anyFace && corners[3] > corners[0] && corners[4] > corners[1] && corners[5] > corners[2];
	}
}
