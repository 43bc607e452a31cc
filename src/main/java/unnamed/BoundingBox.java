package unnamed;

/** An axis-aligned box in 3D, grown by the points put in it. */
public class BoundingBox
{
    /**
     * Both corners are null for an empty box or both set. add, setCenter and setHalfSize set them
     * together, and reset clears them together, so most methods test min alone.
     */
    private Sandbox.Point3 min;
    private Sandbox.Point3 max;

    /** Grows the box so that it holds the point. */
    public void add(org.jogamp.vecmath.Tuple3d p)
    {
        // The first point sets both corners to copies of it, so later set calls never move the
        // caller's tuple.
        if (min == null)
        {
            min = new Sandbox.Point3(p);
            max = new Sandbox.Point3(p);
            return;
        }
        // For example, (1, 2, 3) and then (0, 5, 1) give min (0, 2, 1) and max (1, 5, 3).
        min.set(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
        max.set(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
    }

    /** Grows the box so that it holds all the points. */
    public void addAll(java.util.Collection<? extends org.jogamp.vecmath.Tuple3d> points)
    {
        for (org.jogamp.vecmath.Tuple3d p : points)
            add(p);
    }

    /** Grows the box so that it holds the other one. */
    public void add(BoundingBox other)
    {
        // A null or empty box adds nothing. Its two corners are enough, since each of its points
        // lies between them.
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
        // For example, min (0, 0, 0) and max (2, 4, 6) give the centre (1, 2, 3).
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
        // The copy goes through add, so it holds corner points of its own. It is made without a
        // frame.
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

    /** Grows the box so that it holds the point (float coordinates). */
    public void include(org.jogamp.vecmath.Tuple3f p)
    {
        add(new Sandbox.Point3(p.x, p.y, p.z));
    }

    /** Grows the box so that it holds the other one. */
    public void include(BoundingBox other)
    {
        add(other);
    }

    /** Whether the box holds at least one point. */
    public boolean isValid()
    {
        return min != null;
    }

    /** The size of the box along X, Y, Z (0 while the box is empty). */
    public double getSizeX()
    {
        return min == null ? 0 : max.x - min.x;
    }

    public double getSizeY()
    {
        return min == null ? 0 : max.y - min.y;
    }

    public double getSizeZ()
    {
        return min == null ? 0 : max.z - min.z;
    }
    /** Grows the box so that it holds the point (float coordinates). */
    public void add(org.jogamp.vecmath.Tuple3f p)
    {
        include(p);
    }

    /** Grows the box by the margin on every side (nothing while the box is empty). */
    public void expand(double margin)
    {
        if (min != null)
        {
            // A negative margin moves the sides inward.
            min.set(min.x - margin, min.y - margin, min.z - margin);
            max.set(max.x + margin, max.y + margin, max.z + margin);
        }
    }

    /** Grows the box on each side by the fractions of its size along X, Y and Z (nothing while empty). */
    public void scale(double fx, double fy, double fz)
    {
        if (min != null)
        {
            // The sizes are read before the corners move, so each side grows by a fraction of the
            // old size. For example, a size of 10 along X with fx 0.1 moves each X side by 1, and
            // the size becomes 12.
            double dx = fx * getSizeX(), dy = fy * getSizeY(), dz = fz * getSizeZ();
            min.set(min.x - dx, min.y - dy, min.z - dz);
            max.set(max.x + dx, max.y + dy, max.z + dz);
        }
    }

    /** The eight corners of the box (none while it is empty); in world coordinates unless local (in its frame). */
    public Sandbox.Point32[] getCorners(boolean local)
    {
        if (min == null)
            return new Sandbox.Point32[0];
        Sandbox.Point32[] corners = new Sandbox.Point32[8];
        // Bit 0 of the index picks max.x, bit 1 max.y and bit 2 max.z. Corner 0 is min and corner
        // 7 is max.
        for (int i = 0; i < 8; i++)
        {
            Sandbox.Point3 c = new Sandbox.Point3((i & 1) == 0 ? min.x : max.x, (i & 2) == 0 ? min.y : max.y,
                    (i & 4) == 0 ? min.z : max.z);
            corners[i] = new Sandbox.Point32(frame != null && !local ? frame.toWorld(c.x, c.y, c.z) : c);
        }
        return corners;
    }

    /** Whether the box holds no volume (no point, or flat along an axis). */
    public boolean isEmpty()
    {
        // A single point or a flat box counts as empty here, though isValid is true for it.
        return min == null || getSizeX() <= 0 || getSizeY() <= 0 || getSizeZ() <= 0;
    }

    /** Whether the point lies in the box. */
    public boolean contains(double x, double y, double z)
    {
        // The faces count as inside.
        return min != null && x >= min.x && x <= max.x && y >= min.y && y <= max.y && z >= min.z && z <= max.z;
    }

    /** Empties the box. */
    public void reset()
    {
        min = null;
        max = null;
    }

    /** Whether the box and the other one overlap. */
    public boolean intersects(BoundingBox other)
    {
        // Boxes that only touch count as overlapping.
        return isValid() && isValid(other) && min.x <= other.max.x && other.min.x <= max.x && min.y <= other.max.y
                && other.min.y <= max.y && min.z <= other.max.z && other.min.z <= max.z;
    }
    /** Whether the box meets the bounds of the body (a map entry: its world bounds). */
    public boolean intersects(Body body)
    {
        // A body that is not a MapEntry never intersects.
        return body instanceof MapEntry entry && intersects(entry.getBoundingBox());
    }

    /** The frame the box is taken in (QuadSurface), or null for world axes. */
    private Bounds frame;

    public BoundingBox()
    {
    }

    /** An empty box in the frame's coordinates: points put in it are taken in that frame. */
    public BoundingBox(Bounds frame)
    {
        this.frame = frame;
    }

    /** Grows the box so that it holds the points (in the box's frame where it has one). */
    public void include(java.util.List<Sandbox.Point32> points)
    {
        if (points != null)
        {
            for (Sandbox.Point32 p : points)
            {
                Sandbox.Point3 q = new Sandbox.Point3(p);
                // Points are taken into the frame before they are added, so the corners are in the
                // frame's coordinates.
                add(frame != null ? frame.toLocal(q) : q);
            }
        }
    }

    public boolean hasPoints()
    {
        return min != null;
    }

    public double halfWidth()
    {
        return min == null ? 0.0 : (max.x - min.x) / 2;
    }

    public double halfHeight()
    {
        return min == null ? 0.0 : (max.y - min.y) / 2;
    }

    /** Whether the point is in the box grown by the margin (null: none). */
    public boolean contains(org.jogamp.vecmath.Tuple3d p, Double margin)
    {
        double m = margin == null ? 0.0 : margin;
        // A negative margin shrinks the box for this test.
        return min != null && p.x >= min.x - m && p.y >= min.y - m && p.z >= min.z - m && p.x <= max.x + m && p.y <= max.y + m && p.z <= max.z + m;
    }

    /** The size along z. */
    public double getDepth()
    {
        return getSizeZ();
    }

    /** The longest side. */
    public double getSize()
    {
        return getExtent();
    }

    /** Half the diagonal (0 while empty). */
    public double getRadius()
    {
        // For example, sizes 2, 3 and 6 give a diagonal of 7 and a radius of 3.5.
        return min == null ? 0.0 : Math.sqrt(getSizeX() * getSizeX() + getSizeY() * getSizeY() + getSizeZ() * getSizeZ()) / 2;
    }

    /** The eight corners as new points (the first argument is not used: each corner is a point of its own). */
    public java.util.List<Sandbox.Point3> getCorners(Sandbox.Point3 unused, boolean local)
    {
        java.util.List<Sandbox.Point3> corners = new java.util.ArrayList<>(8);
        if (min == null)
            return corners;
        for (int i = 0; i < 8; i++)
        {
            // The bit order here is the reverse of getCorners(boolean): bit 2 picks x and bit 0
            // picks z. The same index gives a different corner in the two methods.
            Sandbox.Point3 c = new Sandbox.Point3((i & 4) != 0 ? max.x : min.x, (i & 2) != 0 ? max.y : min.y, (i & 1) != 0 ? max.z : min.z);
            corners.add(frame != null && !local ? frame.toWorld(c.x, c.y, c.z) : c);
        }
        return corners;
    }

    /** The corners, "[min - max]", or "[empty]". */
    @Override
    public String toString()
    {
        return min == null ? "[empty]" : "[" + min + " - " + max + "]";
    }

    /** A copy of the box (an empty box for null). */
    public static BoundingBox of(BoundingBox box)
    {
        return box == null ? new BoundingBox() : box.copy();
    }

    /** The longest side of the box (0 while it is empty). */
    public double getExtent()
    {
        return min == null ? 0.0 : Math.max(getSizeX(), Math.max(getSizeY(), getSizeZ()));
    }

    /** Moves the box so that its middle is the point (an empty box becomes the point). */
    public void setCenter(Sandbox.Point3 center)
    {
        if (min == null)
        {
            min = new Sandbox.Point3(center.x, center.y, center.z);
            max = new Sandbox.Point3(center.x, center.y, center.z);
            return;
        }
        Sandbox.Point3 old = getCenter();
        // Both corners move by the same offset, so the size is kept. For example, the centre (1,
        // 1, 1) moved to (4, 1, 1) shifts min.x and max.x by 3.
        min.x += center.x - old.x; min.y += center.y - old.y; min.z += center.z - old.z;
        max.x += center.x - old.x; max.y += center.y - old.y; max.z += center.z - old.z;
    }

    /** Makes the box a cube of twice the half size around its middle. */
    public void setHalfSize(double half)
    {
        // An empty box is centred at the origin. The old sizes are dropped. For example, centre
        // (1, 1, 1) with half 2 gives min (-1, -1, -1) and max (3, 3, 3).
        Sandbox.Point3 c = min == null ? new Sandbox.Point3(0, 0, 0) : getCenter();
        min = new Sandbox.Point3(c.x - half, c.y - half, c.z - half);
        max = new Sandbox.Point3(c.x + half, c.y + half, c.z + half);
    }

    /** The box, in the outer frame's coordinates, of the width by height rectangle of the inner frame. */
    public static BoundingBox fromFrames(Bounds inner, Bounds outer, double width, double height)
    {
        // With either frame null, the box stays empty.
        BoundingBox box = new BoundingBox(outer);
        if (inner != null && outer != null)
        {
            // include takes the rectangle's corners into the outer frame before adding them.
            box.include(inner.rectangleCorners(0.0, 0.0, 0.0, width, height));
        }
        return box;
    }
}
