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

    public void setOrigin(Tuple3d origin)
    {
        this.origin.set(origin);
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
}
