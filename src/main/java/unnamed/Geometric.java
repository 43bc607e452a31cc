package unnamed;

import java.util.ArrayList;
import java.util.List;

import Sandbox.Point3;
import Sandbox.Vector3;

/** A cylinder surface from one point to another with a radius, closed at either end where its caps say. */
public class Geometric extends Body {
	/** Sides of the cylinder. */
	public static final int SEGMENTS = 32;

	private final Project2 project;
	private Point3 start = new Point3();
	private Point3 end = new Point3(0, 0, 1);
	private double radius = 1.0;
	private boolean[] caps = new boolean[2];

	public Geometric(String name, Project2 project) {
		if (name != null)
			setName(name);
		setKind("cylinder");
		this.project = project;
	}

	public Project2 getProject() {
		return project;
	}

	/** The axis of the cylinder from start to end, and its radius. */
	public void setAxis(Point3 start, Point3 end, double radius) {
		this.start = new Point3(start);
		this.end = new Point3(end);
		this.radius = radius;
	}

	/** Whether the start (0) and the end (1) are closed. */
	public void setCaps(boolean[] caps) {
		this.caps = caps.clone();
	}

	@Override
	protected Geometry2 buildMesh() {
		Vector3 axis = VectorMath.difference(end, start);
		if (axis.length() == 0 || radius <= 0)
			return null;
		axis.normalize();
		Vector3 side = Math.abs(axis.x) < 0.9 ? new Vector3(1, 0, 0) : new Vector3(0, 1, 0);
		Vector3 u = new Vector3();
		u.cross(axis, side);
		u.normalize();
		Vector3 v = new Vector3();
		v.cross(axis, u);
		List<Point3> vertices = new ArrayList<>();
		for (Point3 centre : new Point3[] { start, end })
			for (int i = 0; i < SEGMENTS; i++) {
				double a = 2 * Math.PI * i / SEGMENTS;
				Point3 p = new Point3(centre);
				p.scaleAdd(radius * Math.cos(a), u, p);
				p.scaleAdd(radius * Math.sin(a), v, p);
				vertices.add(p);
			}
		Geometry2 mesh = new Geometry2(getTitle());
		mesh.vertices = vertices.toArray(new Point3[0]);
		Section section = new Section(mesh.name);
		for (int i = 0; i < SEGMENTS; i++) {
			Face face = new Face();
			face.addVertex(i);
			face.addVertex((i + 1) % SEGMENTS);
			face.addVertex(SEGMENTS + (i + 1) % SEGMENTS);
			face.addVertex(SEGMENTS + i);
			section.addFace(face);
		}
		for (int c = 0; c < 2; c++)
			if (caps.length > c && caps[c]) {
				Face cap = new Face();
				for (int i = 0; i < SEGMENTS; i++)
					cap.addVertex(c * SEGMENTS + (c == 0 ? SEGMENTS - 1 - i : i));
				section.addFace(cap);
			}
		mesh.sections.add(section);
		return mesh;
	}
}
