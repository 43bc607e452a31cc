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

	/** The code of a cylinder in a model stream. */
	public static final int TYPE_ID = 2;

	@Override
	public int getTypeId() {
		return TYPE_ID;
	}

	/** Writes the body, then its axis, radius and caps. */
	@Override
	public void write(DataSink sink) throws java.io.IOException {
		super.write(sink);
		java.io.DataOutputStream out = sink.out();
		for (Point3 p : new Point3[] { start, end }) {
			out.writeDouble(p.x);
			out.writeDouble(p.y);
			out.writeDouble(p.z);
		}
		out.writeDouble(radius);
		out.writeBoolean(caps[0]);
		out.writeBoolean(caps[1]);
	}

	@Override
	public void readBody(java.io.DataInputStream in) throws java.io.IOException {
		super.readBody(in);
		start = new Point3(in.readDouble(), in.readDouble(), in.readDouble());
		end = new Point3(in.readDouble(), in.readDouble(), in.readDouble());
		radius = in.readDouble();
		caps = new boolean[] { in.readBoolean(), in.readBoolean() };
	}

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

	// ---- as a detected cylinder (ShapeFitter): its ends, width and axis, fitted to the points

	@Override
	public Campaign getCampaign() {
		return project instanceof Campaign ? (Campaign) project : null;
	}

	/** The start (0) or the end (1) of the axis. */
	public Point3 getEndPoint(int index, boolean unscaled) {
		return new Point3(index == 0 ? start : end);
	}

	/** Moves the start (0) or the end (1) of the axis to the point. */
	public void setHandle(int index, Point3 point) {
		(index == 0 ? start : end).set(point);
	}

	/** The diameter. */
	public float getWidth(boolean unscaled) {
		return (float) (2.0 * radius);
	}

	/** The unit direction from start to end. */
	public Vector3 getDirection(boolean unscaled) {
		Vector3 axis = VectorMath.difference(end, start);
		VectorMath.normalize(axis);
		return axis;
	}

	public double getLength(boolean unscaled) {
		return start.distance(end);
	}

	/** Takes the fitted cylinder's axis and radius (LineSolver), its ends where the two points fall on the axis. */
	public void setFromParams(double[] params, Point3 from, Point3 to) {
		Point3 p = LineSolver.pointOf(params);
		Vector3 axis = LineSolver.axisOf(params);
		setAxis(VectorMath.offset(p, axis, VectorMath.difference(from, p).dot(axis)),
				VectorMath.offset(p, axis, VectorMath.difference(to, p).dot(axis)), Math.abs(params[4]));
	}

	/** A copy of the cylinder with the same axis and the radius grown by the margin (its ends stay). */
	public Geometric grow(double margin) {
		Geometric grown = new Geometric(getTitle(), project);
		grown.setAxis(start, end, radius + margin);
		grown.setCaps(caps);
		grown.finish();
		return grown;
	}

	/** The distance of the point to the surface between the ends (negative inside). */
	public double distanceTo(org.jogamp.vecmath.Tuple3d point) {
		Vector3 axis = getDirection(false);
		double along = VectorMath.difference(point, start).dot(axis);
		double radial = VectorMath.pointLineDistance(point.x, point.y, point.z, start.x, start.y, start.z, axis.x,
				axis.y, axis.z) - radius;
		double beyond = Math.max(-along, along - getLength(false));
		return beyond <= 0 ? radial : Math.hypot(Math.max(radial, 0.0), beyond);
	}

	@Override
	public boolean isInside(double x, double y, double z) {
		return distanceTo(new Point3(x, y, z)) <= 0.0;
	}

	/** Fits the cylinder to the points round its surface (within a shell of a fifth of its radius). */
	public ClippedSolid fitToData(List<Node3> nodes, List<AbstractTool> tools, boolean capped, int budget,
			java.util.Map<Defaults2, Defaults2> pool, int maxNodes) {
		double shell = Math.max(Constants.SHELL_TOLERANCE * radius, Constants.CLOSE_DISTANCE);
		BoundingBox box = new BoundingBox();
		box.add(start);
		box.add(end);
		box.expand(radius + shell);
		List<Candidate> near = new ArrayList<>();
		for (Candidate point : Optimizer.inBox(box, nodes, tools, maxNodes, capped ? budget : 0, pool))
			if (Math.abs(distanceTo(point)) <= shell)
				near.add(point);
		ClippedSolid solution = new LineSolver();
		solution.setParams(LineSolver.initialGuess(start, end, radius));
		if (!solution.fitWithResiduals(near, null, null))
			return null;
		setFromParams(solution.getParams(), start, end);
		rebuild();
		return solution;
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
