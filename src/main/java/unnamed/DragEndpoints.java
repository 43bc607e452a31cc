package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/** A ray for picking: where it starts and where it goes. */
public class DragEndpoints
{
    private final Point3 origin;

    /** the drag in world coordinates: from the first pixel to the second on the image plate (zero without a first) */
    public final Vector3 direction;

    /** the world point under the second pixel, on the image plate */
    public final Point3 start;

    /** the unit direction the eye looks through the second pixel: the normal of the view plane there */
    public final Vector3 planeNormal;

    public DragEndpoints(Point3 origin, Vector3 direction)
    {
        this.origin = new Point3(origin);
        this.direction = new Vector3(direction);
        // Here start is the origin object itself and planeNormal is the direction object itself.
        this.start = this.origin;
        this.planeNormal = this.direction;
    }

    /**
     * The drag of a mouse in a view from one pixel (or none) to another.
     * @param canvas not read: the view is the canvas
     */
    public DragEndpoints(Constraint2 view, Sandbox.Point2 from, Sandbox.Point2 to, Object canvas)
    {
        PickRay eyeRay = new PickRay(view, null, to, null);
        org.jogamp.java3d.Transform3D toWorld = new org.jogamp.java3d.Transform3D();
        view.getImagePlateToVworld(toWorld);
        org.jogamp.vecmath.Point3d end = new org.jogamp.vecmath.Point3d();
        view.getPixelLocationInImagePlate((int) to.x, (int) to.y, end);
        toWorld.transform(end);
        // Begin starts as a copy of end, so without a from pixel the direction is zero.
        org.jogamp.vecmath.Point3d begin = new org.jogamp.vecmath.Point3d(end);
        if (from != null)
        {
            view.getPixelLocationInImagePlate((int) from.x, (int) from.y, begin);
            toWorld.transform(begin);
        }
        // Here start is the second pixel's point, while origin, and so start(), is the first
        // pixel's point.
        this.start = new Point3(end);
        this.origin = new Point3(begin);
        this.planeNormal = new Vector3(eyeRay.direction);
        this.direction = new Vector3(end.x - begin.x, end.y - begin.y, end.z - begin.z);
    }

    /** The drag in the view from the pixel where it was pressed to the cursor, between the project points under them. */
    public DragEndpoints(Constraint2 view, Sandbox.Point2 cursor, Sandbox.Point2 press, Project2 project)
    {
        // Origin is the project point under the press, and the direction runs to the point under
        // the cursor, so end() is the cursor point.
        this(view.project((int) press.x, (int) press.y, project), VectorMath.difference(
                view.project((int) cursor.x, (int) cursor.y, project), view.project((int) press.x, (int) press.y, project)));
        Point3 eye = view.getCameraPosition();
        // Without a camera position both eye directions stay null.
        if (eye != null)
        {
            startDirection = VectorMath.difference(start(), eye);
            endDirection = VectorMath.difference(end(), eye);
        }
    }

    /** The directions the eye looks through the pressed pixel and through the cursor (set by the project constructor). */
    public Vector3 startDirection;
    public Vector3 endDirection;

    /** Where the drag starts. */
    public Point3 start()
    {
        return new Point3(origin);
    }

    /** Where the drag ends. */
    public Point3 end()
    {
        return VectorMath.offset(origin, direction);
    }

    public Point3 getOrigin()
    {
        // Unlike start(), this returns the field itself rather than a copy.
        return origin;
    }

    public Vector3 getDirection()
    {
        return direction;
    }
}
