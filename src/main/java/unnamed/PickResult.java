package unnamed;

import Sandbox.Frame2;
import Sandbox.Matrix4;
import Sandbox.Point3;

/** A ray's hit on a shape: the point and surface normal (in the shape's coordinates), their placement in the world, and colours. */
public class PickResult {
    private Point3 point;
    private Frame2 normal;
    private Matrix4 transform;
    private int color;
    private int normalColor;

    public PickResult() {
    }

    public PickResult(Point3 point, Frame2 normal) {
        this.point = point;
        this.normal = normal;
    }

    private Node3 node;
    private java.util.List<?> tools;

    /** The point-cloud node that was hit, or null (the ray hit a shape). */
    public Node3 getNode() {
        return node;
    }

    public void setNode(Node3 node) {
        this.node = node;
    }

    /** The settings (filters) of the view the pick was made in, or null. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public java.util.List getTools() {
        return tools;
    }

    public void setTools(java.util.List<?> tools) {
        this.tools = tools;
    }

    public Point3 getPoint() {
        return point;
    }

    public void setPoint(Point3 point) {
        this.point = point;
    }

    public Frame2 getNormal() {
        return normal;
    }

    public void setNormal(Frame2 normal) {
        this.normal = normal;
    }

    /** The placement of the shape's coordinates in the world (null: the same). */
    public void setTransform(Matrix4 transform) {
        this.transform = transform;
    }

    public Matrix4 getTransform() {
        return transform;
    }

    /** The hit point in world coordinates. */
    public Point3 getWorldPoint() {
        if (point == null) return null;
        Point3 world = new Point3(point);
        if (transform != null) new Sandbox.Transform(transform).transform(world);
        return world;
    }

    /** The colour (RGB) of the shape where it was hit. */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** The colour (RGB) showing the normal's direction. */
    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
