/*
 * Builds a cylinder-like mesh from a box given by width, height and depth, two direction angles
 * per end, and a side count. create derives the box corners and diagonal, two end axis vectors,
 * and bounds. It then calls getRing while vertices is still null, so both rings are computed
 * through computeRing. Those rings are copied into vertices, followed by side normals built from
 * direction templates. buildGeometry reads that state: it needs create to have set axisA, axisB,
 * vertices and normals. It emits two triangles per side plus up to two cap polygons.
 */
package unnamed;

import Sandbox.Direction2;
import Sandbox.Frame2;
import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Vector3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jogamp.vecmath.Tuple3f;

/**
 * Cylinder built from two rings of vertices with optional end caps.
 */
public class Cylinder {

	// public data

	public float radius = 0, thickness = 0;

	public float width = 0, height = 0, depth = 0;

	public float startAngleY = 0, startAngleZ = 0;

	public float endAngleY = 0, endAngleZ = 0;

	public Bounds bounds = null;

	public Vector3 axisA = null, axisB = null;

	//nondocumented public data

	public float axisLength;

	public int sides;

	public int vertexCount;

	/**
	 * Layout: indices 0 to sides-1 hold the SIDE_POS ring, and sides to 2*sides-1 hold the
	 * SIDE_NEG ring; buildGeometry's face indices depend on this order.
	 */
	public Point32[] vertices;

	/**
	 * One entry per direction template, each with z fixed at 0; faces index these by ring
	 * position.
	 */
	public Frame2[] normals;

	public int indexCount;

	public Point32 topCenter;

	public Point32 bottomCenter;

	public Point32 minCorner;

	public Point32 maxCorner;

	//constants

	public static final int SIDE_POS = 1;

	public static final int SIDE_NEG = 0;

 public static Cylinder create(float radius, float thickness,

		float width, float height, float depth, 

		float startAngleY, float startAngleZ, float endAngleY, float endAngleZ,

		int sides) { 

		Cylinder cylinder = new Cylinder();

		cylinder.radius = radius;

		cylinder.thickness = thickness;

		cylinder.width = width;

		cylinder.height = height;

		cylinder.depth = depth;

		cylinder.startAngleY = startAngleY;

		cylinder.startAngleZ = startAngleZ;

		cylinder.endAngleY = endAngleY;

		cylinder.endAngleZ = endAngleZ;

		cylinder.sides = sides;

		cylinder.minCorner = new Point32(-cylinder.width / 2f, -cylinder.height / 2f, -cylinder.depth / 2f);

		cylinder.maxCorner = new Point32(cylinder.width / 2f, cylinder.height / 2f, cylinder.depth / 2f);

		// The box diagonal; for width 2, height 2, depth 1 it runs from (-1,-1,-0.5) to (1,1,0.5),
		// so axisLength becomes 3.
		Frame2 frame = VectorMath.vectorBetween(cylinder.minCorner, cylinder.maxCorner);

		cylinder.axisLength = frame.length();

		frame.normalize();

		// Built from the end angles and then negated; axisB below comes from the start angles and
		// is not negated.
		cylinder.axisA = VectorMath.cross(

			new Vector3(Math.cos(cylinder.endAngleY), 0, Math.sin(cylinder.endAngleY)),

			new Vector3(0, Math.cos(cylinder.endAngleZ), Math.sin(cylinder.endAngleZ))

		);

		cylinder.axisA.scale(-1);

		cylinder.axisB = VectorMath.cross(

			new Vector3(Math.cos(cylinder.startAngleY), 0, Math.sin(cylinder.startAngleY)),

			new Vector3(0, Math.cos(cylinder.startAngleZ), Math.sin(cylinder.startAngleZ))

		);

		cylinder.bounds = new Bounds();

		cylinder.bounds.alignZ(frame, false);

		cylinder.bounds.setOrigin((Tuple3f) cylinder.minCorner);

		// vertices is still null at this point, so both calls compute fresh rings rather than
		// reading stored ones.
		List<Point32> ringA = cylinder.getRing(SIDE_POS);

		List<Point32> ringB = cylinder.getRing(SIDE_NEG);

		cylinder.topCenter = (Point32)ringA.get(0);

		cylinder.bottomCenter = (Point32)ringB.get(0);

		cylinder.vertexCount = 2 * cylinder.sides;

		cylinder.vertices = new Point32[cylinder.vertexCount];

		for(int i = 0; i < cylinder.sides; i++) {

			Point32 point = ringA.get(i);

			cylinder.vertices[i] = new Point32(point.x, point.y, point.z);

		}

		for(int i = 0; i < cylinder.sides; i++) {

			Point32 point = ringB.get(i);

			cylinder.vertices[cylinder.sides + i] = new Point32(point.x, point.y, point.z);

		}

		// Four times the side count, e.g. 96 for 24 sides.
		cylinder.indexCount = 2 * sides + 2 * sides;

		// 24 sides uses the precomputed tables, and any other count asks Templates to generate
		// them.
		Direction2[] templates = sides == 24 ? Templates.DIRECTIONS_24 : Templates.getDirections(cylinder.sides);

		cylinder.normals = new Frame2[templates.length];

		for(int i = 0; i < templates.length; i++) {

			Direction2 template = templates[i];

			cylinder.normals[i] = new Frame2(template.x, template.y, 0f);

		}

		return cylinder;

	}

	//static helper method

	public static List<Point32> computeRing(int side, Vector3 vectorA, Vector3 vectorB, float radius, float thickness, float width, float height, float depth, int sides) {

		List<Point32> list = new ArrayList<Point32>();

		// The SIDE_NEG ring is offset by half the thickness and the SIDE_POS ring by half the
		// radius; radius 2 gives an offset of 1.
		float dist = (side == SIDE_NEG) ? 0.5f * thickness : 0.5f * radius;

		Vector3 v = (side == SIDE_NEG) ? vectorB : vectorA;

		List<Point2> points = sides == 24 ? Templates.POINTS_24 : Templates.getPoints(sides);

		// The SIDE_NEG ring starts at the min corner and the SIDE_POS ring at the max corner; each
		// template point shifts x and y by dist and keeps z.
		Point3 start = (side == SIDE_NEG) ? (new Point3(-width / 2f, -height / 2f, -depth / 2f)) : (new Point3(width / 2f, height / 2f, depth / 2f));

		for(Iterator<Point2> i = points.iterator(); i.hasNext(); ) {

			Point2 template = (Point2)i.next();

			Point3 end = new Point3(

				start.x + dist * template.x,

				start.y + dist * template.y,

				start.z

			);

			Point3 point = VectorMath.intersect(start, v, end, UP_AXIS);

			// A single failed intersection discards the whole ring.
			if(point == null) return null;

			list.add(new Point32(point));

		}

		return list;

	}
 //helper methods

	private List<Point32> getRing(int side) {

		// Once create has stored vertices, rings are read back from that array (offset 0 for
		// SIDE_POS, sides for SIDE_NEG) instead of being recomputed.
		if(vertices != null) {

			List<Point32> list = new ArrayList<Point32>();

			int offset = side == SIDE_POS ?  0 : sides;

			for(int i = 0; i < sides; i++) {

				list.add(vertices[i + offset]);

			}

			return list;

		} else {

			// axisB is passed as vectorA, so the SIDE_POS ring uses axisB and the SIDE_NEG ring
			// uses axisA.
			return computeRing(side, this.axisB, this.axisA, this.radius, this.thickness, this.width, this.height, this.depth, this.sides);

		}

	}



	public Geometry2 buildGeometry(boolean[] applyMasks) {

		// Returns null until create has set both axes.
		if(axisB == null || axisA == null) return null;

		Geometry2 geometry = new Geometry2(null);

		geometry.vertices = new Point3[vertices.length];

		for(int i = 0; i < vertices.length; i++) {

			geometry.vertices[i] = new Point3(vertices[i]);

		}

		// two extra normals for the end caps follow the side normals
		geometry.normals = new Frame2[normals.length + 2];

		for(int i = 0; i < normals.length; i++) {

			geometry.normals[i] = normals[i];

		}

		// Equals normals.length, so the cap normals land just past the side normals, e.g. at 24
		// and 25 when there are 24 side normals.
		int endNormalIndex1 = normals.length - 1 + 1;

		geometry.normals[endNormalIndex1] = new Frame2(axisB);

		geometry.normals[endNormalIndex1].normalize();

		int endNormalIndex2 = normals.length - 1 + 2;

		geometry.normals[endNormalIndex2] = new Frame2(axisA);

		geometry.normals[endNormalIndex2].normalize();

		geometry.sections = new ArrayList<Section>();

		Section section = new Section("");

		geometry.sections.add(section);

		// Each side i yields two triangles joining ring positions i and i+1. The modulo wraps the
		// last side back to 0; with 4 sides, i=3 gives vertices 7,4,3 and 4,0,3.
		for(int i = 0; i < sides; i++) {

			Face face = new Face();

			section.addFace(face);

			face.addVertex(sides + i);

			face.addNormal(i);

			face.addVertex(sides + ((i + 1) % sides));

			face.addNormal(((i + 1) % sides));

			face.addVertex(i);

			face.addNormal(i);

			face = new Face();

			section.addFace(face);

			face.addVertex(sides + ((i + 1) % sides));

			face.addNormal(((i + 1) % sides));

			face.addVertex(((i + 1) % sides));

			face.addNormal(((i + 1) % sides));

			face.addVertex(i);

			face.addNormal(i);

		}

		// The masks are indexed by SIDE_POS (1) and SIDE_NEG (0), and a null array means both caps
		// are added.
		boolean applySideMask = applyMasks != null ? applyMasks[SIDE_POS] : true;

		boolean applySideMask2 = applyMasks != null ? applyMasks[SIDE_NEG] : true;

		if(applySideMask) {

			Face face = new Face();

			section.addFace(face);

			for(int i = 0; i < sides; i++) {

				face.addVertex(i);

				face.addNormal(endNormalIndex1);

			}

		}

		if(applySideMask2) {

			Face face = new Face();

			section.addFace(face);

			for(int i = 0; i < sides; i++) {

				// Walks the SIDE_NEG ring backwards, e.g. 7,6,5,4 for 4 sides, so this cap has the
				// opposite winding to the first.
				face.addVertex(2 * sides - 1 - i);

				face.addNormal(endNormalIndex2);

			}

		}

		// Called only after every face has been added to the section.
		geometry.finish();

		return geometry;

	}



	/**
	 * Passed to every intersect call in computeRing.
	 */
	private static final Vector3 UP_AXIS = new Vector3(0.0, 0.0, 1.0);

}
