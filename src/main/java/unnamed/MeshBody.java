package unnamed;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TriangleArray;
import org.jogamp.java3d.utils.picking.PickTool;
import org.jogamp.vecmath.Matrix4d;

import Sandbox.Point3;

/** An object of the model made of a triangle mesh: its vertices and the vertex indices of its triangles. */
public class MeshBody extends Body {
	/** The code of a mesh in a model stream. */
	public static final int TYPE_ID = 1;

	private double[] coordinates;
	private int[] triangles;

	/** @param coordinates x, y, z of each vertex; @param triangles three vertex indices a triangle */
	public MeshBody(String name, double[] coordinates, int[] triangles) {
		setName(name);
		setKind("mesh");
		this.coordinates = coordinates.clone();
		this.triangles = triangles.clone();
	}

	@Override
	public int getTypeId() {
		return TYPE_ID;
	}

	/** A mesh without triangles is not whole. */
	@Override
	public boolean isValid() {
		return triangles.length > 0;
	}

	/** Writes the body, then its vertices and triangles. */
	@Override
	public void write(DataSink sink) throws java.io.IOException {
		super.write(sink);
		java.io.DataOutputStream out = sink.out();
		out.writeInt(coordinates.length);
		for (double c : coordinates)
			out.writeDouble(c);
		out.writeInt(triangles.length);
		for (int t : triangles)
			out.writeInt(t);
	}

	@Override
	public void readBody(java.io.DataInputStream in) throws java.io.IOException {
		super.readBody(in);
		coordinates = new double[in.readInt()];
		for (int i = 0; i < coordinates.length; i++)
			coordinates[i] = in.readDouble();
		triangles = new int[in.readInt()];
		for (int i = 0; i < triangles.length; i++)
			triangles[i] = in.readInt();
	}

	public int getVertexCount() {
		return coordinates.length / 3;
	}

	public Point3 getVertex(int index) {
		return new Point3(coordinates[3 * index], coordinates[3 * index + 1], coordinates[3 * index + 2]);
	}

	public int getTriangleCount() {
		return triangles.length / 3;
	}

	public int[] getTriangles() {
		return triangles.clone();
	}

	/** The box of the vertices; empty for a mesh without any. */
	public BoundingBox getBounds() {
		BoundingBox box = new BoundingBox();
		for (int i = 0; i < getVertexCount(); i++)
			box.add(getVertex(i));
		return box;
	}

	/** The box of the vertices (a mesh body keeps no surface mesh of Body's own). */
	@Override
	public BoundingBox getBoundingBox() {
		return getBounds();
	}

	/** A copy of the mesh with every vertex moved by the transform. */
	public MeshBody transformed(Matrix4d transform) {
		double[] moved = new double[coordinates.length];
		for (int i = 0; i < getVertexCount(); i++) {
			Point3 p = getVertex(i);
			transform.transform(p);
			moved[3 * i] = p.x;
			moved[3 * i + 1] = p.y;
			moved[3 * i + 2] = p.z;
		}
		return new MeshBody(getTitle(), moved, triangles);
	}

	/** A copy of the folder and its sub-folders with each mesh and line moved by the transform (other objects are left out). */
	public static Folder copy(Folder folder, Matrix4d transform) {
		Folder copy = new Folder(folder.getTitle());
		for (Constraint item : folder.getItems()) {
			if (item instanceof Folder)
				copy.add(copy((Folder) item, transform));
			else if (item instanceof MeshBody)
				copy.add(((MeshBody) item).transformed(transform));
			else if (item instanceof MapEntry line) {
				MapEntry moved = new MapEntry(null, line.getCampaign());
				java.util.List<Sandbox.Point32> points = new java.util.ArrayList<>();
				for (Sandbox.Point32 p : line.getPoints(true)) {
					points.add(new Sandbox.Point32(p));
					transform.transform(points.get(points.size() - 1));
				}
				moved.setName(line.getTitle());
				moved.setPoints(points);
				copy.add(moved);
			}
		}
		return copy;
	}

	/** The box of the meshes in the folder and its sub-folders; other objects count with their origin. */
	public static BoundingBox boundsOf(Folder folder) {
		BoundingBox box = new BoundingBox();
		for (Constraint item : folder.getItems()) {
			if (item instanceof Folder)
				box.add(boundsOf((Folder) item));
			else if (item instanceof MeshBody)
				box.add(((MeshBody) item).getBounds());
			else if (item.getOrigin() != null)
				box.add(item.getOrigin());
		}
		return box;
	}

	/**
	 * The meshes and lines of the folder and its sub-folders that are drawn in the view of the mode, as a branch of a
	 * scene: each mesh picks as the folder given, a line as itself (the tools take it).
	 */
	public static BranchGroup sceneOf(Folder folder, Object picked, DrawMode mode) {
		BranchGroup branch = new BranchGroup();
		branch.setCapability(BranchGroup.ALLOW_DETACH);
		for (Constraint item : folder.getItems()) {
			if (!item.isDrawnIn(mode))
				continue;
			if (item instanceof Folder)
				branch.addChild(sceneOf((Folder) item, picked, mode));
			else if (item instanceof MapEntry line && line.isUsable()) {
				org.jogamp.java3d.LineStripArray geometry = new org.jogamp.java3d.LineStripArray(line.getPoints().size(),
						GeometryArray.COORDINATES, new int[] { line.getPoints().size() });
				for (int i = 0; i < line.getPoints().size(); i++)
					geometry.setCoordinate(i, line.getPoints().get(i));
				Shape3D shape = new Shape3D(geometry);
				shape.setUserData(line);
				PickTool.setCapabilities(shape, PickTool.INTERSECT_FULL);
				branch.addChild(shape);
			} else if (item instanceof MeshBody && ((MeshBody) item).triangles.length > 0) {
				MeshBody mesh = (MeshBody) item;
				TriangleArray geometry = new TriangleArray(mesh.triangles.length, GeometryArray.COORDINATES);
				for (int i = 0; i < mesh.triangles.length; i++)
					geometry.setCoordinate(i, mesh.getVertex(mesh.triangles[i]));
				Shape3D shape = new Shape3D(geometry);
				shape.setUserData(picked);
				PickTool.setCapabilities(shape, PickTool.INTERSECT_FULL);
				branch.addChild(shape);
			}
		}
		return branch;
	}
}
