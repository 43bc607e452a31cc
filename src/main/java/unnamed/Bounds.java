package unnamed;

import org.jogamp.vecmath.Tuple3d;

import Sandbox.Frame2;
import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

/** A local frame in 3D: an origin and three orthonormal axes, convertible to a matrix. */
public class Bounds
{
    private final Point3 origin = new Point3();

    private final Vector3 xAxis = new Vector3(1.0, 0.0, 0.0);

    private final Vector3 yAxis = new Vector3(0.0, 1.0, 0.0);

    private final Vector3 zAxis = new Vector3(0.0, 0.0, 1.0);

    public Bounds()
    {
    }

    /** A copy of the frame. */
    public Bounds(Bounds other)
    {
        origin.set(other.origin);
        xAxis.set(other.xAxis);
        yAxis.set(other.yAxis);
        zAxis.set(other.zAxis);
    }

    public void setOrigin(Tuple3d origin)
    {
        this.origin.set(origin);
    }

    public void setOrigin(org.jogamp.vecmath.Tuple3f origin)
    {
        this.origin.set(origin.x, origin.y, origin.z);
    }

    /** The world point at the local coordinates (x, y, z). */
    public Point3 toWorld(double x, double y, double z)
    {
        return new Point3(origin.x + x * xAxis.x + y * yAxis.x + z * zAxis.x,
                origin.y + x * xAxis.y + y * yAxis.y + z * zAxis.y,
                origin.z + x * xAxis.z + y * yAxis.z + z * zAxis.z);
    }

    /** The vector (x, y, z) in the frame's axes. */
    public Vector3 toLocal(double x, double y, double z)
    {
        Vector3 v = new Vector3(x, y, z);
        return new Vector3(v.dot(xAxis), v.dot(yAxis), v.dot(zAxis));
    }

    /** The local x coordinate of the world point (x, y, z). */
    public double localX(double x, double y, double z)
    {
        return toLocal(x - origin.x, y - origin.y, z - origin.z).x;
    }

    /** The local y coordinate of the world point (x, y, z). */
    public double localY(double x, double y, double z)
    {
        return toLocal(x - origin.x, y - origin.y, z - origin.z).y;
    }

    /** The local z coordinate of the world point (x, y, z). */
    public double localZ(double x, double y, double z)
    {
        return toLocal(x - origin.x, y - origin.y, z - origin.z).z;
    }

    /** Turns the frame so that its z axis runs along the direction (double coordinates), made a unit vector as the flag asks (it always is). */
    public void setAxis(Tuple3d direction, boolean normalize)
    {
        alignZ(new org.jogamp.vecmath.Vector3f((float) direction.x, (float) direction.y, (float) direction.z), false);
    }

    /** The corners of the width by height rectangle centred on the local point (x, y, z) in the xy plane, counter-clockwise. */
    public java.util.List<Sandbox.Point32> rectangleCorners(double x, double y, double z, double width, double height)
    {
        java.util.List<Sandbox.Point32> corners = new java.util.ArrayList<>();
        corners.add(new Sandbox.Point32(toWorld(x - width / 2.0, y - height / 2.0, z)));
        corners.add(new Sandbox.Point32(toWorld(x + width / 2.0, y - height / 2.0, z)));
        corners.add(new Sandbox.Point32(toWorld(x + width / 2.0, y + height / 2.0, z)));
        corners.add(new Sandbox.Point32(toWorld(x - width / 2.0, y + height / 2.0, z)));
        return corners;
    }

    /** Turns the frame round its y axis, so that it faces the other way. */
    public void invert()
    {
        xAxis.negate();
        zAxis.negate();
    }

    public Point3 getOrigin()
    {
        return new Point3(origin);
    }

    public Frame2 getXAxis()
    {
        return new Frame2(xAxis);
    }

    public Frame2 getYAxis()
    {
        return new Frame2(yAxis);
    }

    public Frame2 getZAxis()
    {
        return new Frame2(zAxis);
    }

    /** The normal of the plane the frame's x and y axes span: its z axis. */
    public Frame2 getNormal()
    {
        return getZAxis();
    }

    /** The distance of the world point (x, y, z) from that plane, positive on the side of the normal. */
    public double signedDistance(double x, double y, double z)
    {
        return (x - origin.x) * zAxis.x + (y - origin.y) * zAxis.y + (z - origin.z) * zAxis.z;
    }

    /**
     * Where the ray from p along v meets the rectangle of the given width (along x) and height (along y) centred at
     * the origin in the frame's xy plane; null when it misses.
     * @param twoSided whether the rectangle is hit from behind too (else only against its z axis)
     */
    public PickResult pick(Point3 p, Vector3 v, boolean twoSided, double width, double height)
    {
        double d = v.dot(zAxis);
        if (Math.abs(d) < 1e-12 || (!twoSided && d > 0))
        {
            return null;
        }
        double t = -signedDistance(p.x, p.y, p.z) / d;
        if (t < 0)
        {
            return null;
        }
        Point3 hit = new Point3(p.x + t * v.x, p.y + t * v.y, p.z + t * v.z);
        Vector3 local = toLocal(hit.x - origin.x, hit.y - origin.y, hit.z - origin.z);
        if (Math.abs(local.x) > width / 2 || Math.abs(local.y) > height / 2)
        {
            return null;
        }
        return new PickResult(hit, getZAxis());
    }

    /** Takes the origin and axes of the plane's frame. */
    public void setPlane(Bounds plane)
    {
        origin.set(plane.origin);
        xAxis.set(plane.xAxis);
        yAxis.set(plane.yAxis);
        zAxis.set(plane.zAxis);
    }

    /**
     * Sets the axes from the x direction and a second direction in the xy plane (made orthogonal to x);
     * z is x cross y. The flags turn the x or y axis round.
     */
    public void setAxes(Vector3 x, Vector3 y, boolean flipX, boolean flipY)
    {
        xAxis.set(x);
        xAxis.normalize();
        if (flipX)
        {
            xAxis.negate();
        }
        Vector3 v = new Vector3(y);
        v.scaleAdd(-v.dot(xAxis), xAxis, v);
        v.normalize();
        if (flipY)
        {
            v.negate();
        }
        yAxis.set(v);
        zAxis.cross(xAxis, yAxis);
    }

    /** Turns the frame so that its z axis runs along the direction (against it when flipped); x and y stay square to it. */
    public void alignZ(org.jogamp.vecmath.Tuple3f direction, boolean flip)
    {
        Vector3 z = new Vector3(direction.x, direction.y, direction.z);
        z.normalize();
        if (flip)
        {
            z.negate();
        }
        Vector3 x = Math.abs(z.x) < 0.9 ? new Vector3(1.0, 0.0, 0.0) : new Vector3(0.0, 1.0, 0.0);
        x.scaleAdd(-x.dot(z), z, x);
        x.normalize();
        xAxis.set(x);
        zAxis.set(z);
        yAxis.cross(zAxis, xAxis);
    }

    /** The frame as a transform from local to world coordinates. */
    public Transform toTransform()
    {
        Transform t = new Transform();
        t.setIdentity();
        t.setColumn(0, xAxis.x, xAxis.y, xAxis.z, 0.0);
        t.setColumn(1, yAxis.x, yAxis.y, yAxis.z, 0.0);
        t.setColumn(2, zAxis.x, zAxis.y, zAxis.z, 0.0);
        t.setColumn(3, origin.x, origin.y, origin.z, 1.0);
        return t;
    }

    public Matrix4 toMatrix()
    {
        return new Matrix4(toTransform());
    }

    /** The local coordinates of the world point (QuadSurface). */
    public Point3 toLocal(Tuple3d p)
    {
        return new Point3(toLocal(p.x - origin.x, p.y - origin.y, p.z - origin.z));
    }

    /** The world vector of the local vector (x, y, z). */
    public Vector3 transformVector(double x, double y, double z)
    {
        return new Vector3(x * xAxis.x + y * yAxis.x + z * zAxis.x, x * xAxis.y + y * yAxis.y + z * zAxis.y,
                x * xAxis.z + y * yAxis.z + z * zAxis.z);
    }

    /** The length of the world vector (x, y, z) in the frame's xy plane. */
    public double lengthOf(double x, double y, double z)
    {
        Vector3 v = toLocal(x, y, z);
        return Math.hypot(v.x, v.y);
    }

    /** Whether the other frame's plane is this one's: normals within the cosine, origin within the distance of the plane. */
    public boolean isAlignedWith(Bounds other, double cosine, double distance)
    {
        if (other == null || Math.abs(zAxis.dot(other.zAxis)) < cosine)
        {
            return false;
        }
        return Math.abs(toLocal(other.origin).z) <= distance;
    }

    /** The frame of a matrix: its origin is the translation, its axes the first three columns (kept at their lengths). */
    public Bounds(org.jogamp.vecmath.Matrix4f m)
    {
        origin.set(m.m03, m.m13, m.m23);
        xAxis.set(m.m00, m.m10, m.m20);
        yAxis.set(m.m01, m.m11, m.m21);
        zAxis.set(m.m02, m.m12, m.m22);
    }

    /** The origin, in floats. */
    public Sandbox.Point32 getCenter()
    {
        return new Sandbox.Point32(origin);
    }

    /** The distance of the point from the frame's xy plane, along its normal (signedDistance). */
    public double offsetTo(Point3 p)
    {
        return signedDistance(p.x, p.y, p.z);
    }

    /** A copy of the frame moved to the point and turned so that its z axis runs along the normal. */
    public Bounds alignTo(Point3 at, Vector3 normal)
    {
        Bounds aligned = new Bounds(this);
        aligned.setOrigin(at);
        aligned.alignZ(new org.jogamp.vecmath.Vector3f(normal), false);
        return aligned;
    }

    /** The frame as text: origin, x axis, y axis and z axis, twelve numbers separated by spaces (parse reads it). */
    public String toText()
    {
        StringBuilder text = new StringBuilder();
        for (org.jogamp.vecmath.Tuple3d t : new org.jogamp.vecmath.Tuple3d[] { origin, xAxis, yAxis, zAxis })
        {
            text.append(text.length() > 0 ? " " : "").append(t.x).append(' ').append(t.y).append(' ').append(t.z);
        }
        return text.toString();
    }

    /** Reads what toText wrote; a text of other than twelve numbers leaves the frame as it is. */
    public void parse(String text)
    {
        String[] values = text.trim().split("\\s+");
        if (values.length != 12)
        {
            return;
        }
        org.jogamp.vecmath.Tuple3d[] parts = { origin, xAxis, yAxis, zAxis };
        for (int i = 0; i < 4; i++)
        {
            parts[i].set(Double.parseDouble(values[3 * i]), Double.parseDouble(values[3 * i + 1]),
                    Double.parseDouble(values[3 * i + 2]));
        }
    }
}
