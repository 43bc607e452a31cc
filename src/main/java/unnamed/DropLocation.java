package unnamed;

import Sandbox.Point3;

/** Where a drop on a view lands in the world. */
public class DropLocation
{
    /** the point, in world coordinates */
    public final Point3 point;


    public DropLocation(Point3 point)
    {
        this.point = point;
    }
}
