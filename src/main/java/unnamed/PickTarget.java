package unnamed;

import Sandbox.Point3;

/** The point in the world that a pick hit. */
public class PickTarget
{
    private final Point3 point;


    public PickTarget(Point3 point)
    {
        this.point = new Point3(point);
    }


    public Point3 getPoint()
    {
        return new Point3(point);
    }
}
