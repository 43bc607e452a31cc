package unnamed;

/** An axis-aligned box in 3D, grown by the points put in it. */
public class BoundingBox
{
    private Sandbox.Point3 min;
    private Sandbox.Point3 max;

    /** Grows the box so that it holds the point. */
    public void add(org.jogamp.vecmath.Tuple3d p)
    {
        if (min == null)
        {
            min = new Sandbox.Point3(p);
            max = new Sandbox.Point3(p);
            return;
        }
        min.set(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
        max.set(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
    }

    /** Grows the box so that it holds the other one. */
    public void add(BoundingBox other)
    {
        if (isValid(other))
        {
            add(other.min);
            add(other.max);
        }
    }

    /** Grows the box so that it holds the point. */
    public void include(org.jogamp.vecmath.Tuple3d p)
    {
        add(p);
    }

    /** Grows the box so that it holds the point (x, y, z). */
    public void includeXYZ(double x, double y, double z)
    {
        add(new Sandbox.Point3(x, y, z));
    }

    /** The middle of the box, or null while the box is empty. */
    public Sandbox.Point3 getCenter()
    {
        return min == null ? null : new Sandbox.Point3((min.x + max.x) / 2, (min.y + max.y) / 2, (min.z + max.z) / 2);
    }

    /** The size of the box along each axis, or null while the box is empty. */
    public Sandbox.Point3 getScale()
    {
        return min == null ? null : new Sandbox.Point3(max.x - min.x, max.y - min.y, max.z - min.z);
    }

    /** A box with the same corners. */
    public BoundingBox copy()
    {
        BoundingBox box = new BoundingBox();
        box.add(this);
        return box;
    }

    /** A copy of the lowest corner, or null while the box is empty. */
    public Sandbox.Point3 getMin()
    {
        return min == null ? null : new Sandbox.Point3(min);
    }

    /** A copy of the highest corner, or null while the box is empty. */
    public Sandbox.Point3 getMax()
    {
        return max == null ? null : new Sandbox.Point3(max);
    }

    /** Whether the box is there and holds at least one point. */
    public static boolean isValid(BoundingBox box)
    {
        return box != null && box.min != null;
    }
}
