package unnamed;

import org.jogamp.vecmath.Tuple3d;

import Sandbox.Frame2;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Vector3;

/** Vector helpers for points and directions in the scene. */
public final class VectorMath
{
    /** The scale of lengths: one unit is one metre. */
    public static final double SCALE = 1.0;

    private VectorMath()
    {
    }

    /** The up axis of the scene, around which map views turn. */
    public static Frame2 defaultDirection()
    {
        return new Frame2(0.0F, 1.0F, 0.0F);
    }

    /** The vector turned a quarter turn around the axis. */
    public static Vector3 rotate(Frame2 axis, Vector3 v)
    {
        Vector3 k = new Vector3(axis);
        k.normalize();
        Vector3 r = cross(k, v);
        r.scaleAdd(k.dot(v), k, r);
        return r;
    }

    public static Vector3 cross(Vector3 a, Vector3 b)
    {
        Vector3 r = new Vector3();
        r.cross(a, b);
        return r;
    }

    /** The point moved along the direction by the distance. */
    public static Point3 offset(Tuple3d p, Vector3 direction, double distance)
    {
        return new Point3(p.x + direction.x * distance, p.y + direction.y * distance, p.z + direction.z * distance);
    }

    /** The point moved by the vector. */
    public static Point3 offset(Tuple3d p, Vector3 v)
    {
        return offset(p, v, 1.0);
    }

    /** The vector from b to a. */
    public static Vector3 difference(Tuple3d a, Tuple3d b)
    {
        return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static Point3 subtract(Tuple3d p, Tuple3d v)
    {
        return new Point3(p.x - v.x, p.y - v.y, p.z - v.z);
    }

    /** The distance between the two points. */
    public static double toDegrees(double radians)
    {
        return Math.toDegrees(radians);
    }

    public static double toRadians(double degrees)
    {
        return Math.toRadians(degrees);
    }

    public static double distance(Tuple3d a, Tuple3d b)
    {
        return Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y) + (a.z - b.z) * (a.z - b.z));
    }

    /** The distance between the points of a plane (pixels of a screen). */
    public static double distance(org.jogamp.vecmath.Tuple2d a, org.jogamp.vecmath.Tuple2d b)
    {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** The distance between the points (x1, y1, z1) and (x2, y2, z2). */
    public static double distance(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        return Math.sqrt(distanceSquared(x1, y1, z1, x2, y2, z2));
    }

    /** The square of the distance between the points (x1, y1, z1) and (x2, y2, z2). */
    public static double distanceSquared(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2) + (z1 - z2) * (z1 - z2);
    }

    /**
     * The point of the line through origin along direction nearest to the point; offset gets the vector from the
     * point to it. Null when the direction is zero.
     */
    public static Point3 nearestPoint(Point3 point, Vector3 offset, Point3 origin, Vector3 direction)
    {
        double length2 = direction.lengthSquared();
        if (length2 == 0)
            return null;
        double t = ((point.x - origin.x) * direction.x + (point.y - origin.y) * direction.y + (point.z - origin.z) * direction.z) / length2;
        Point3 nearest = new Point3(origin.x + t * direction.x, origin.y + t * direction.y, origin.z + t * direction.z);
        if (offset != null)
            offset.set(nearest.x - point.x, nearest.y - point.y, nearest.z - point.z);
        return nearest;
    }

    /** The vector from a to b. */
    public static Frame2 delta(Point32 a, Point32 b)
    {
        return new Frame2(b.x - a.x, b.y - a.y, b.z - a.z);
    }

    /** The vector from a to b, or null where they are the same point. */
    public static Vector3 deltaTo(Point32 a, Point3 b)
    {
        Vector3 v = new Vector3(b.x - a.x, b.y - a.y, b.z - a.z);
        return v.lengthSquared() == 0.0 ? null : v;
    }

    public static float dot(Frame2 a, Frame2 b)
    {
        return a.dot(b);
    }

    public static double dotProduct(double ax, double ay, double az, double bx, double by, double bz)
    {
        return ax * bx + ay * by + az * bz;
    }

    public static Frame2 unitX()
    {
        return new Frame2(1.0F, 0.0F, 0.0F);
    }

    public static Frame2 unitY()
    {
        return new Frame2(0.0F, 1.0F, 0.0F);
    }

    public static Frame2 unitZ()
    {
        return new Frame2(0.0F, 0.0F, 1.0F);
    }

    /** The unit vector from the first point to the second, or null where they are the same point. */
    public static Vector3 direction(double x1, double y1, double z1, double x2, double y2, double z2)
    {
        Vector3 v = new Vector3(x2 - x1, y2 - y1, z2 - z1);
        if (v.lengthSquared() == 0.0)
        {
            return null;
        }
        v.normalize();
        return v;
    }

    /** The sine of the angle between the axis and the way from p to q: 0 along the axis, 1 across it or without a way. */
    public static double axisDeviation(double px, double py, double pz, double qx, double qy, double qz, double ax, double ay, double az)
    {
        Vector3 d = new Vector3(qx - px, qy - py, qz - pz);
        Vector3 a = new Vector3(ax, ay, az);
        double lengths = d.length() * a.length();
        return lengths == 0.0 ? 1.0 : cross(d, a).length() / lengths;
    }

    /** The point of the line through origin along dir nearest to p; with forwardOnly never one behind origin. */
    public static Point3 projectOntoLine(Point3 p, Point32 origin, Vector3 dir, boolean forwardOnly)
    {
        double length2 = dir.lengthSquared();
        double t = length2 == 0.0 ? 0.0 : dotProduct(p.x - origin.x, p.y - origin.y, p.z - origin.z, dir.x, dir.y, dir.z) / length2;
        if (forwardOnly && t < 0.0)
        {
            t = 0.0;
        }
        return new Point3(origin.x + t * dir.x, origin.y + t * dir.y, origin.z + t * dir.z);
    }

    /** The point p projected on the plane through planePoint across the normal, or with mirror its image in that plane. */
    public static Point32 projectOntoPlane(Point32 planePoint, Point32 p, Frame2 normal, boolean mirror)
    {
        double length2 = normal.lengthSquared();
        double t = length2 == 0.0 ? 0.0 : dotProduct(p.x - planePoint.x, p.y - planePoint.y, p.z - planePoint.z, normal.x, normal.y, normal.z) / length2;
        if (mirror)
        {
            t *= 2.0;
        }
        return new Point32((float) (p.x - t * normal.x), (float) (p.y - t * normal.y), (float) (p.z - t * normal.z));
    }

    /** As projectOntoPlane in doubles, the point first. */
    public static Point3 projectToPlane(Point3 p, Point3 planePoint, Frame2 normal, boolean mirror)
    {
        double length2 = normal.lengthSquared();
        double t = length2 == 0.0 ? 0.0 : dotProduct(p.x - planePoint.x, p.y - planePoint.y, p.z - planePoint.z, normal.x, normal.y, normal.z) / length2;
        if (mirror)
        {
            t *= 2.0;
        }
        return new Point3(p.x - t * normal.x, p.y - t * normal.y, p.z - t * normal.z);
    }

    /** p moved along a until it is level with q along b (where the line through p along a crosses the plane through q across b); p where a lies in that plane. */
    public static Point3 alignAlong(Point3 p, Frame2 a, Point32 q, Frame2 b)
    {
        double t = toPlane(p.x, p.y, p.z, a, q, b);
        return new Point3(p.x + t * a.x, p.y + t * a.y, p.z + t * a.z);
    }

    /** alignAlong for a point in single precision. */
    public static Point32 alignPointAlong(Point32 p, Frame2 a, Point32 q, Frame2 b)
    {
        double t = toPlane(p.x, p.y, p.z, a, q, b);
        return new Point32((float) (p.x + t * a.x), (float) (p.y + t * a.y), (float) (p.z + t * a.z));
    }

    private static double toPlane(double px, double py, double pz, Frame2 a, Point32 q, Frame2 b)
    {
        double d = dotProduct(a.x, a.y, a.z, b.x, b.y, b.z);
        return d == 0.0 ? 0.0 : dotProduct(q.x - px, q.y - py, q.z - pz, b.x, b.y, b.z) / d;
    }

    /** The point of the line through o1 along d1 nearest to the line through o2 along d2 (nearest to o2 where the lines run side by side or d2 is null). */
    public static Point3 closestPoint(Point32 o1, Vector3 d1, Point3 o2, Vector3 d2)
    {
        double a = d1.lengthSquared();
        if (a == 0.0)
        {
            return new Point3(o1);
        }
        double wx = o1.x - o2.x, wy = o1.y - o2.y, wz = o1.z - o2.z;
        double d = dotProduct(d1.x, d1.y, d1.z, wx, wy, wz);
        double t = -d / a;
        if (d2 != null)
        {
            double b = d1.dot(d2);
            double c = d2.lengthSquared();
            double e = dotProduct(d2.x, d2.y, d2.z, wx, wy, wz);
            double den = a * c - b * b;
            if (den > 1e-12 * a * c)
            {
                t = (b * e - c * d) / den;
            }
        }
        return new Point3(o1.x + t * d1.x, o1.y + t * d1.y, o1.z + t * d1.z);
    }

    /** Where the line through the point along the direction meets the plane through planePoint with the normal; null when they run side by side. */
    public static Point3 intersect(Tuple3d planePoint, Vector3 normal, Tuple3d point, Vector3 direction)
    {
        double d = normal.dot(direction);
        if (Math.abs(d) < 1e-12)
        {
            return null;
        }
        double t = dotProduct(planePoint.x - point.x, planePoint.y - point.y, planePoint.z - point.z, normal.x,
                normal.y, normal.z) / d;
        return offset(point, direction, t);
    }
    // ---- for polygon shapes (PolygonWall): float points and directions

    /** The point moved the distance along the direction. */
    public static Point32 offsetPoint(Point32 p, Frame2 direction, double distance)
    {
        return new Point32((float) (p.x + direction.x * distance), (float) (p.y + direction.y * distance),
                (float) (p.z + direction.z * distance));
    }

    /** The point moved the distance along the direction. */
    public static Point3 offsetPoint(Point3 p, Frame2 direction, double distance)
    {
        return new Point3(p.x + direction.x * distance, p.y + direction.y * distance, p.z + direction.z * distance);
    }

    /** Where the line through linePoint along lineDirection meets the plane through planePoint with the normal, or null. */
    public static Point32 intersectPoint(Point32 planePoint, Frame2 normal, Point32 linePoint, Frame2 lineDirection)
    {
        return intersectPoint(planePoint, normal, linePoint, lineDirection, false);
    }

    /** As intersectPoint; with forwardOnly, only where the line runs forward from linePoint. */
    public static Point32 intersectPoint(Point32 planePoint, Frame2 normal, Point32 linePoint, Frame2 lineDirection,
            boolean forwardOnly)
    {
        if (planePoint == null || normal == null || linePoint == null || lineDirection == null) return null;
        Vector3 n = new Vector3(normal), d = new Vector3(lineDirection);
        Point3 hit = intersect(new Point3(planePoint), n, new Point3(linePoint), d);
        if (hit == null || (forwardOnly && difference(hit, new Point3(linePoint)).dot(d) < 0)) return null;
        return new Point32(hit);
    }

    /** The unit direction from a to b, or null when they coincide. */
    public static Frame2 directionBetween(Point32 a, Point32 b)
    {
        Frame2 d = vectorBetween(a, b);
        if (d.length() < 1e-12) return null;
        d.normalize();
        return d;
    }

    /** The vector from a to b. */
    public static Frame2 vectorBetween(Point32 a, Point32 b)
    {
        return new Frame2(b.x - a.x, b.y - a.y, b.z - a.z);
    }

    public static Point32 midpoint(Point32 a, Point32 b)
    {
        return new Point32((a.x + b.x) / 2, (a.y + b.y) / 2, (a.z + b.z) / 2);
    }

    /** The cross product a x b. */
    public static Frame2 cross(Frame2 a, Frame2 b)
    {
        Frame2 c = new Frame2();
        c.cross(a, b);
        return c;
    }

    /** The unit vector from a to b, or null when the points are the same. */
    public static Vector3 direction(Tuple3d a, Tuple3d b)
    {
        Vector3 d = difference(b, a);
        return normalize(d) ? d : null;
    }

    /** Makes the vector unit length; false (the vector left as it is) when it has none. */
    public static boolean normalize(Vector3 v)
    {
        double length = v == null ? 0.0 : v.length();
        if (length < 1e-12 || Double.isNaN(length))
            return false;
        v.scale(1.0 / length);
        return true;
    }

    public static Point3 midpoint(Tuple3d a, Tuple3d b)
    {
        return new Point3((a.x + b.x) / 2, (a.y + b.y) / 2, (a.z + b.z) / 2);
    }

    public static double dot(Vector3 a, Vector3 b)
    {
        return a.dot(b);
    }

    /** The length of the edge from a to b: the side term of a prism's surface (side area = height x edge length). */
    public static double crossTerm(Point32 a, Point32 b)
    {
        return a.distance(b);
    }

    /** The distance of (x,y,z) from the line through (ox,oy,oz) along (dx,dy,dz). */
    public static double pointLineDistance(double x, double y, double z, double ox, double oy, double oz, double dx,
            double dy, double dz)
    {
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len < 1e-12) return Math.sqrt((x - ox) * (x - ox) + (y - oy) * (y - oy) + (z - oz) * (z - oz));
        double vx = x - ox, vy = y - oy, vz = z - oz;
        double cx = vy * dz - vz * dy, cy = vz * dx - vx * dz, cz = vx * dy - vy * dx;
        return Math.sqrt(cx * cx + cy * cy + cz * cz) / len;
    }

    // ---- for panels (PanelShape)

    /** The distance between the two points. */
    public static double distance(org.jogamp.vecmath.Tuple3f a, org.jogamp.vecmath.Tuple3f b)
    {
        return Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y) + (a.z - b.z) * (a.z - b.z));
    }

    /** The part of the direction square to the normal (its projection on the normal's plane); turned round with negate. */
    public static Vector3 perpendicular(Frame2 direction, Vector3 normal, boolean negate)
    {
        Vector3 v = new Vector3(direction);
        v.scaleAdd(-v.dot(normal) / normal.lengthSquared(), normal, v);
        if (negate)
        {
            v.negate();
        }
        return v;
    }

    /** The value rounded to thousandths, without a negative zero. */
    public static double round(double value)
    {
        return Math.round(value * 1000.0) / 1000.0 + 0.0;
    }

    public static double distanceSquared(Tuple3d a, Tuple3d b)
    {
        return distanceSquared(a.x, a.y, a.z, b.x, b.y, b.z);
    }

    /** The view transform (world to camera, the camera looking down -z) of an eye looking along the axis. */
    public static Sandbox.Transform lookAt(Point3 eye, Vector3 up, Vector3 axis)
    {
        org.jogamp.java3d.Transform3D view = new org.jogamp.java3d.Transform3D();
        view.lookAt(eye, new Point3(eye.x + axis.x, eye.y + axis.y, eye.z + axis.z), up);
        org.jogamp.vecmath.Matrix4d m = new org.jogamp.vecmath.Matrix4d();
        view.get(m);
        return new Sandbox.Transform(m);
    }

    /** The point seen from the origin on the plane (through planePoint, with the normal), into out. */
    public static Point3 projectToPlane(Point3 p, Point3 planePoint, Vector3 normal, Point3 out)
    {
        double along = p.x * normal.x + p.y * normal.y + p.z * normal.z;
        double t = Math.abs(along) < 1e-12 ? 0.0 : (planePoint.x * normal.x + planePoint.y * normal.y + planePoint.z * normal.z) / along;
        out.set(p.x * t, p.y * t, p.z * t);
        return out;
    }

    /** The point (x, y, z) multiplied by the 3x3 matrix given row by row, into out. */
    public static Point3 multiply(double x, double y, double z, double m00, double m01, double m02, double m10, double m11, double m12,
            double m20, double m21, double m22, Point3 out)
    {
        out.set(m00 * x + m01 * y + m02 * z, m10 * x + m11 * y + m12 * z, m20 * x + m21 * y + m22 * z);
        return out;
    }
}
