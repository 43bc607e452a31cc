package unnamed;

import Sandbox.Point2;
import Sandbox.Point3;

/** What a pick in a view hit: the point, what it belongs to and the kind of hit. */
public class PickHit
{
    private final PickTarget target;
    private Object source;
    private HitKind kind;
    /** for a hit in a station's panorama, its azimuth and elevation; else null */
    public Point2 angles;


    public PickHit(PickTarget target)
    {
        this.target = target;
    }


    public void setSource(Object source, HitKind kind)
    {
        this.source = source;
        this.kind = kind;
    }


    public Object getSource()
    {
        return source;
    }


    public HitKind getKind()
    {
        return kind;
    }


    public PickTarget getTarget()
    {
        return target;
    }


    public Point3 getPoint()
    {
        return target.getPoint();
    }
}
