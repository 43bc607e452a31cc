package unnamed;

import Sandbox.Frame2;
import Sandbox.Point32;

/** Builds the mesh of an arc segment around the Z axis, from the X axis counter-clockwise (ArcMesh). */
public final class ArcMeshBuilder {
	private ArcMeshBuilder() {
	}

	/**
	 * @param angle the angle the arc sweeps (radians, 0 to 2 pi)
	 * @param inner the inner radius
	 * @param outer the outer radius
	 * @param step the largest angle between two sections
	 * @param height the height of the section, centred on z = 0
	 */
	public static ArcMesh build(float angle, float inner, float outer, float step, float height) {
		ArcMesh mesh = new ArcMesh();
		int segments = Math.max(1, (int) Math.ceil(angle / step));
		float half = height / 2f;
		mesh.segmentCount = segments;
		mesh.points = new Point32[(segments + 1) * 4];
		mesh.normals = new Frame2[(segments + 1) * 4];
		for (int s = 0; s <= segments; s++) {
			double a = angle * s / segments;
			float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
			mesh.points[s * 4] = new Point32(inner * cos, inner * sin, -half);
			mesh.points[s * 4 + 1] = new Point32(outer * cos, outer * sin, -half);
			mesh.points[s * 4 + 2] = new Point32(outer * cos, outer * sin, half);
			mesh.points[s * 4 + 3] = new Point32(inner * cos, inner * sin, half);
			mesh.normals[s * 4] = new Frame2(-cos, -sin, 0f);
			mesh.normals[s * 4 + 1] = new Frame2(cos, sin, 0f);
			mesh.normals[s * 4 + 2] = new Frame2(cos, sin, 0f);
			mesh.normals[s * 4 + 3] = new Frame2(-cos, -sin, 0f);
		}
		mesh.centerRadius = (inner + outer) / 2f;
		mesh.tubeRadius = (outer - inner) / 2f;
		mesh.arcStart = 0f;
		mesh.arcEnd = angle;
		mesh.startPoint = new Point32(mesh.centerRadius, 0f, 0f);
		mesh.startNormal = new Frame2(0f, -1f, 0f);
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		mesh.endPoint = new Point32(mesh.centerRadius * cos, mesh.centerRadius * sin, 0f);
		mesh.endNormal = new Frame2(-sin, cos, 0f);
		return mesh;
	}
}
