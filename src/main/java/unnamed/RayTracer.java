package unnamed;

import java.awt.Rectangle;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Transform;

/**
 * The rays of an equirectangular view from a point that can meet a body (all bodies when none is given): the angles
 * the body's box spans seen from there and the pixel region of the panorama they cover. As a node it scores the
 * boxes of tree nodes by the angle they span seen from the point.
 */
public class RayTracer extends BaseNode {
	private final Point3 origin;
	private final Body body;
	private final double focalLength;
	private double azimuth = -Math.PI;
	private double elevation = -Math.PI / 2;
	private final Point2 bounds = new Point2(2 * Math.PI, Math.PI);

	/** @param focalLength the focal length (or angle of view) the trace is sampled for */
	public RayTracer(Point3 origin, Body body, double focalLength) {
		super(origin, null, 0.0);
		this.origin = new Point3(origin);
		this.body = body;
		this.focalLength = focalLength;
		BoundingBox box = body == null ? null : body.getBoundingBox();
		if (box == null || !box.isValid() || box.isEmpty() || box.contains(origin.x, origin.y, origin.z))
			return;
		Point3 c = box.getCenter();
		double ac = Math.atan2(c.x - origin.x, c.y - origin.y);
		double minA = 0, maxA = 0, minE = Math.PI, maxE = -Math.PI;
		for (org.jogamp.vecmath.Point3f p : box.getCorners(false)) {
			double dx = p.x - origin.x, dy = p.y - origin.y, dz = p.z - origin.z;
			double a = Math.IEEEremainder(Math.atan2(dx, dy) - ac, 2 * Math.PI);
			double e = Math.atan2(dz, Math.hypot(dx, dy));
			minA = Math.min(minA, a);
			maxA = Math.max(maxA, a);
			minE = Math.min(minE, e);
			maxE = Math.max(maxE, e);
		}
		azimuth = ac + minA;
		elevation = minE;
		bounds.set(maxA - minA, maxE - minE);
	}

	public Point3 getOrigin() {
		return origin;
	}

	/** The body traced, null for all. */
	public Body getBody() {
		return body;
	}

	public double getFocalLength() {
		return focalLength;
	}

	@Override
	public Point2 getExtent() {
		return bounds;
	}

	@Override
	public ScoringMode getRenderMode() {
		return Config2.getDefaultMode();
	}

	@Override
	public Config2 copy(Context context, ScoringMode renderMode) {
		return new RayTracer(origin, body, focalLength);
	}

	@Override
	public Config2 copyWithTransform(Transformer2 target, Transform transform) {
		Point3 moved = new Point3(origin);
		transform.transform(moved);
		return new RayTracer(moved, body, focalLength);
	}

	/** The angle (radians) the node's box spans seen from the point; PI from inside it, NaN without a box. */
	@Override
	public double applyAsDouble(TreeNode2 node) {
		BoundingBox box = node == null ? null : node.getBounds(true);
		if (box == null || !box.isValid())
			return Double.NaN;
		double radius = box.getScale().distance(new Point3()) / 2;
		double distance = box.getCenter().distance(origin);
		return distance <= radius ? Math.PI : 2 * Math.atan(radius / distance);
	}

	/** The pixels of a panorama of that size the rays cover (the whole width when they cross its seam). */
	public Rectangle getRegion(int width, int height) {
		int x0 = (int) Math.floor((azimuth + Math.PI) / (2 * Math.PI) * width);
		int x1 = (int) Math.ceil((azimuth + bounds.x + Math.PI) / (2 * Math.PI) * width);
		int y0 = (int) Math.floor((Math.PI / 2 - elevation - bounds.y) / Math.PI * height);
		int y1 = (int) Math.ceil((Math.PI / 2 - elevation) / Math.PI * height);
		if (x0 < 0 || x1 > width) {
			x0 = 0;
			x1 = width;
		}
		Rectangle r = new Rectangle(x0, Math.max(0, y0), x1 - x0, Math.min(height, y1) - Math.max(0, y0));
		return r.isEmpty() ? new Rectangle(0, 0, width, height) : r;
	}

	@Override
	public String toString() {
		return "RayTracer[" + (body == null ? "all" : body.getName()) + " from " + origin + "]";
	}
}
