package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/** Casts rays from a station into its panorama, which is drawn on a sphere around the station. */
public final class RayCaster
{
    /** the radius of the sphere a panorama is drawn on, in metres */
    public static final double PANORAMA_RADIUS = 10.0;


    private RayCaster()
    {
    }


    /**
     * @param item the station
     * @param direction the ray's direction from the station, in its campaign's coordinates
     * @param filter which hits count, or null for all
     * @return where the ray hits the station's panorama, in its campaign's coordinates, or null when it has none
     */
    public static Point3 intersect(Item item, Vector3 direction, PickFilter filter)
    {
        if(!item.isPanoramic() || direction.length() == 0.0)
            return null;

        if(filter != null && !filter.accepts(HitKind.PANORAMIC))
            return null;

        Vector3 unit = new Vector3(direction);
        unit.normalize();

        return VectorMath.offset(item.getCenter(), unit, PANORAMA_RADIUS);
    }
}
