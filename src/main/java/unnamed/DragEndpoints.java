package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/** A ray for picking: where it starts and where it goes. */
public class DragEndpoints
{
    private final Point3 origin;

    private final Vector3 direction;

    public DragEndpoints(Point3 origin, Vector3 direction)
    {
        this.origin = new Point3(origin);
        this.direction = new Vector3(direction);
    }

    public Point3 getOrigin()
    {
        return origin;
    }

    public Vector3 getDirection()
    {
        return direction;
    }
}
