package unnamed;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.vecmath.Point3d;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Vector3;

/** A ray into a canvas's world through a pixel: from the eye, or from another pixel, in world coordinates. */
public class PickRay
{
    public final Point3 origin;
    /** a unit vector */
    public final Vector3 direction;


    /**
     * @param canvas the canvas picked in
     * @param start the pixel the ray starts at, or null to start at the eye
     * @param end the pixel the ray goes through
     * @param unused not read
     */
    public PickRay(Canvas3D canvas, Point2 start, Point2 end, Object unused)
    {
        Transform3D toWorld = new Transform3D();
        canvas.getImagePlateToVworld(toWorld);

        Point3d from = new Point3d();
        if(start == null)
            canvas.getCenterEyeInImagePlate(from);
        else
            canvas.getPixelLocationInImagePlate((int)start.x, (int)start.y, from);

        Point3d through = new Point3d();
        canvas.getPixelLocationInImagePlate((int)end.x, (int)end.y, through);

        toWorld.transform(from);
        toWorld.transform(through);

        origin = new Point3(from);
        direction = new Vector3(through.x - from.x, through.y - from.y, through.z - from.z);
        if(direction.length() > 0.0)
            direction.normalize();
    }
}
