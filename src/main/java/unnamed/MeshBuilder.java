package unnamed;

import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;

import Sandbox.Color3;
import Sandbox.Frame2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Vector3;

/** Builds the vertices and line geometry of simple shapes drawn in the views. */
public final class MeshBuilder
{
    private MeshBuilder()
    {
    }

    /**
     * The outline of a circle sector around the centre: it opens by the half angle on each side of the axis,
     * in the plane of the axis and the side direction, with the radius; with closed the centre starts it.
     */
    public static Point32[] buildSector(Point32 center, boolean closed, Frame2 axis, Frame2 side,
            float halfAngle, float radius, int segments)
    {
        if (segments < 1 || radius <= 0.0F || axis.length() == 0.0F || side.length() == 0.0F)
        {
            return null;
        }
        Frame2 a = new Frame2(axis);
        a.normalize();
        Frame2 s = new Frame2(side);
        s.normalize();
        Point32[] points = new Point32[segments + 1 + (closed ? 1 : 0)];
        int n = 0;
        if (closed)
        {
            points[n++] = new Point32(center);
        }
        for (int i = 0; i <= segments; i++)
        {
            double t = -halfAngle + 2.0 * halfAngle * i / segments;
            float c = (float) (Math.cos(t) * radius);
            float d = (float) (Math.sin(t) * radius);
            points[n++] = new Point32(center.x + a.x * c + s.x * d, center.y + a.y * c + s.y * d,
                    center.z + a.z * c + s.z * d);
        }
        return points;
    }

    /** The points of the circle of the radius round the frame's origin in its xy plane, segments of them. */
    public static Point32[] circle(Bounds frame, double radius, int segments)
    {
        Point32[] points = new Point32[segments];
        for (int i = 0; i < segments; i++)
        {
            double t = 2.0 * Math.PI * i / segments;
            points[i] = new Point32(frame.toWorld(radius * Math.cos(t), radius * Math.sin(t), 0.0));
        }
        return points;
    }

    /**
     * Points on the ellipsoid the frame makes of the sphere of diameter 1: rings of latitude every step of the
     * height (0.05: 20 rings between the poles), each of the given number of points, the poles included.
     */
    public static Point32[] build(Bounds frame, double step, int segments)
    {
        int rings = Math.max(2, (int) Math.round(1.0 / step));
        java.util.List<Point32> points = new java.util.ArrayList<>();
        points.add(new Point32(frame.toWorld(0.0, 0.0, -0.5)));
        for (int r = 1; r < rings; r++)
        {
            double lat = Math.PI * r / rings - Math.PI / 2;
            for (int i = 0; i < segments; i++)
            {
                double t = 2.0 * Math.PI * i / segments;
                points.add(new Point32(frame.toWorld(0.5 * Math.cos(lat) * Math.cos(t), 0.5 * Math.cos(lat) * Math.sin(t),
                        0.5 * Math.sin(lat))));
            }
        }
        points.add(new Point32(frame.toWorld(0.0, 0.0, 0.5)));
        return points.toArray(new Point32[0]);
    }

    /** A line through the points in the colour; closed joins the last to the first. */
    public static GeometryArray buildOutline(Point32[] points, boolean closed, Color3 color, float offset)
    {
        int count = points.length + (closed ? 1 : 0);
        LineStripArray lines = new LineStripArray(count, GeometryArray.COORDINATES | GeometryArray.COLOR_3,
                new int[] {count});
        for (int i = 0; i < count; i++)
        {
            Point32 p = points[i % points.length];
            lines.setCoordinate(i, new Point32(p.x, p.y + offset, p.z));
            lines.setColor(i, color);
        }
        return lines;
    }

    /**
     * A line shape through the points in the colour, drawn with the appearance; closed joins the last to the
     * first. The line starts the inset away from the first point, towards the second (outside a marker drawn
     * there).
     */
    public static Shape3D build(List<Point3> points, boolean closed, Color3 color, float inset,
            Appearance appearance, boolean pickable)
    {
        int count = points.size() + (closed ? 1 : 0);
        LineStripArray lines = new LineStripArray(count, GeometryArray.COORDINATES | GeometryArray.COLOR_3,
                new int[] {count});
        for (int i = 0; i < count; i++)
        {
            lines.setCoordinate(i, points.get(i % points.size()));
            lines.setColor(i, color);
        }
        if (inset > 0.0F && points.size() > 1)
        {
            Vector3 along = VectorMath.difference(points.get(1), points.get(0));
            double length = along.length();
            if (length > inset)
            {
                lines.setCoordinate(0, VectorMath.offset(points.get(0), along, inset / length));
            }
        }
        Shape3D shape = new Shape3D(lines, appearance);
        shape.setPickable(pickable);
        return shape;
    }

    /**
     * A textured mesh over a grid of points, row after row (the top row first) of the given number of points, the
     * image stretched over it, drawn with the appearance.
     */
    public static Shape3D build(List<Point32> points, int columns, Appearance appearance, boolean pickable)
    {
        int rows = columns > 1 ? points.size() / columns : 0;
        int quads = rows > 1 ? (rows - 1) * (columns - 1) : 0;
        Shape3D shape = new Shape3D(null, appearance);
        shape.setPickable(pickable);
        if (quads == 0)
        {
            return shape;
        }
        org.jogamp.java3d.QuadArray mesh = new org.jogamp.java3d.QuadArray(4 * quads,
                GeometryArray.COORDINATES | GeometryArray.TEXTURE_COORDINATE_2);
        int vertex = 0;
        for (int r = 0; r + 1 < rows; r++)
        {
            for (int c = 0; c + 1 < columns; c++)
            {
                int[][] corners = {{r + 1, c}, {r + 1, c + 1}, {r, c + 1}, {r, c}};
                for (int[] corner : corners)
                {
                    mesh.setCoordinate(vertex, points.get(corner[0] * columns + corner[1]));
                    mesh.setTextureCoordinate(0, vertex, new org.jogamp.vecmath.TexCoord2f(
                            (float) corner[1] / (columns - 1), 1.0F - (float) corner[0] / (rows - 1)));
                    vertex++;
                }
            }
        }
        shape.setGeometry(mesh);
        return shape;
    }
}
