package unnamed;

import java.awt.Color;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.TriangleFanArray;
import org.jogamp.vecmath.Color3f;

import Sandbox.Point32;

/**
 * Builds the lines and polygons that the shapes and the edit overlay draw in the 3D scene. The style names the shape
 * and picks the line pattern ("dashed", "dotted", else solid); a shape drawn on top ignores the depth of the scene; a
 * highlighted one is drawn twice as wide, a dimmed one half transparent; a colour text ("#rrggbb"), when not empty,
 * replaces the colour.
 */
public final class OverlayFactory {
	/** Pattern names that a style may hold. */
	public static final String STYLE_DASHED = "dashed", STYLE_DOTTED = "dotted";

	/** Width of a line drawn with width 0. */
	private static final float DEFAULT_WIDTH = 1.0F;

	private OverlayFactory() {
	}

	/** A line from (x1,y1,z1) to (x2,y2,z2). */
	public static Shape3D createLine(double x1, double y1, double z1, double x2, double y2, double z2, Color color,
			String style, boolean pickable, float width, boolean onTop, Constraint2 view, boolean highlighted,
			boolean dimmed, String colorText) {
		LineArray line = new LineArray(2, GeometryArray.COORDINATES);
		line.setCoordinate(0, new double[] { x1, y1, z1 });
		line.setCoordinate(1, new double[] { x2, y2, z2 });
		Appearance appearance = createAppearance(color, onTop, dimmed, colorText);
		int pattern = STYLE_DASHED.equals(style) ? LineAttributes.PATTERN_DASH
				: STYLE_DOTTED.equals(style) ? LineAttributes.PATTERN_DOT : LineAttributes.PATTERN_SOLID;
		float w = width > 0.0F ? width : DEFAULT_WIDTH;
		appearance.setLineAttributes(new LineAttributes(highlighted ? 2.0F * w : w, pattern, true));
		return createShape(line, appearance, style, pickable);
	}

	/** Adds a line from (x1,y1,z1) to (x2,y2,z2) to the group. */
	public static void addLine(Group group, double x1, double y1, double z1, double x2, double y2, double z2,
			Color color, String style, boolean pickable, float width, boolean onTop, Constraint2 view,
			boolean highlighted, boolean dimmed, String colorText) {
		group.addChild(createLine(x1, y1, z1, x2, y2, z2, color, style, pickable, width, onTop, view, highlighted,
				dimmed, colorText));
	}

	/** Adds the convex polygon through the points (Point32), filled half transparent and seen from both sides, to the group. */
	public static void addPolygon(Group group, List<?> points, Color color, String style, boolean pickable,
			boolean onTop, Constraint2 view, boolean highlighted, boolean dimmed, String colorText) {
		if (points.size() < 3) {
			return;
		}
		TriangleFanArray fan = new TriangleFanArray(points.size(), GeometryArray.COORDINATES,
				new int[] { points.size() });
		for (int i = 0; i < points.size(); i++) {
			fan.setCoordinate(i, (Point32) points.get(i));
		}
		Appearance appearance = createAppearance(color, onTop, false, colorText);
		appearance.setPolygonAttributes(new PolygonAttributes(PolygonAttributes.POLYGON_FILL,
				PolygonAttributes.CULL_NONE, 0.0F));
		float transparency = highlighted ? 0.3F : dimmed ? 0.8F : 0.5F;
		appearance.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, transparency));
		group.addChild(createShape(fan, appearance, style, pickable));
	}

	/** As addPolygon, with its outline drawn too (in the width; 0 for the default) when outlined. */
	public static void addPolygon(Group group, List<?> points, Color color, String style, boolean pickable,
			boolean onTop, float width, boolean outlined, Constraint2 view, boolean highlighted, boolean dimmed,
			String colorText) {
		addPolygon(group, points, color, style, pickable, onTop, view, highlighted, dimmed, colorText);
		for (int i = 0; outlined && points.size() >= 3 && i < points.size(); i++) {
			Point32 a = (Point32) points.get(i), b = (Point32) points.get((i + 1) % points.size());
			addLine(group, a.x, a.y, a.z, b.x, b.y, b.z, color, style, pickable, width, onTop, view, highlighted,
					dimmed, colorText);
		}
	}

	private static Appearance createAppearance(Color color, boolean onTop, boolean dimmed, String colorText) {
		Color c = colorText != null && !colorText.isEmpty() ? Color.decode(colorText) : color;
		Appearance appearance = new Appearance();
		appearance.setColoringAttributes(new ColoringAttributes(new Color3f(c.getRGBColorComponents(null)), ColoringAttributes.SHADE_FLAT));
		if (onTop) {
			RenderingAttributes rendering = new RenderingAttributes();
			rendering.setDepthBufferEnable(false);
			appearance.setRenderingAttributes(rendering);
		}
		if (dimmed) {
			appearance.setTransparencyAttributes(new TransparencyAttributes(TransparencyAttributes.BLENDED, 0.5F));
		}
		return appearance;
	}

	private static Shape3D createShape(GeometryArray geometry, Appearance appearance, String style, boolean pickable) {
		Shape3D shape = new Shape3D(geometry, appearance);
		shape.setPickable(pickable);
		shape.setName(style);
		return shape;
	}
	/** The text of a store of values by key, as parse reads it back: pairs key=value separated by ';' (null: none). */
	public static String create(Object store) {
		if (!(store instanceof ConfigStore)) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (java.util.Map.Entry<Object, Object> entry : ((ConfigStore) store).entries()) {
			if (text.length() > 0) {
				text.append(';');
			}
			text.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return text.toString();
	}

	/** The dimensions text of an overlay, pairs key=value separated by ';', ',' or blanks, as a store of texts by key. */
	public static ConfigStore parse(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		ConfigStore config = new ConfigStore();
		for (String pair : text.trim().split("[;,\\s]+")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				config.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
		return config;
	}

	/** Adds the closed outline through the points (Point32) to the group; a preview outline is drawn over the scene. */
	public static void addOutline(Group group, List<Point32> points, Color color, String style, boolean pickable,
			boolean onTop, float width, boolean preview, Constraint2 view, boolean highlighted, boolean dimmed,
			String colorText) {
		if (points == null || points.size() < 2) {
			return;
		}
		for (int i = 0; i < points.size(); i++) {
			Point32 a = points.get(i), b = points.get((i + 1) % points.size());
			addLine(group, a.x, a.y, a.z, b.x, b.y, b.z, color, style, pickable, width, onTop || preview, view,
					highlighted, dimmed, colorText);
		}
	}

	/**
	 * How far a drag from pixel (fromX, fromY) to pixel (x, y) stretches a round shape about its centre: the distance
	 * from the centre to the eye ray through (x, y) over the distance from the centre to the start point; 0 when it
	 * can't be told.
	 */
	public static double measureDrag(int x, int y, int fromX, int fromY, Constraint2 view, Sandbox.Point3 start,
			Sandbox.Point3 center, Project2 project) {
		if (view == null || start == null || center == null)
			return 0.0;
		double before = start.distance(center);
		DragEndpoints ray = new DragEndpoints(view, null, new Sandbox.Point2(x, y), project);
		Sandbox.Point3 nearest = VectorMath.nearestPoint(center, null, ray.start, ray.planeNormal);
		return nearest == null || before == 0.0 ? 0.0 : nearest.distance(center) / before;
	}

	/**
	 * An exclusion mark of a group: a flat prism (PolygonWall) on the closed outline (Point32, in the coordinates of
	 * the group's project, which the transform gives from world ones), the thickness across its plane and centred on
	 * it; null when the points make no polygon.
	 */
	public static PolygonWall createPolygon(List<Point32> points, double thickness, Sandbox.Transform transform) {
		Bounds plane = points == null ? null : new Bounds2(points, false).getBounds();
		if (plane == null) {
			return null;
		}
		Sandbox.Frame2 normal = plane.getNormal();
		java.util.List<Point32> base = new java.util.ArrayList<>();
		for (Point32 p : points) {
			base.add(new Point32(p.x - normal.x * (float) (thickness / 2), p.y - normal.y * (float) (thickness / 2),
					p.z - normal.z * (float) (thickness / 2)));
		}
		PolygonWall wall = new PolygonWall();
		wall.setPoints(base, null, normal, thickness, true);
		return wall;
	}
}
