package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Tuple3d;

import Sandbox.Point3;

/** Helpers on rigid transforms (rotation and translation in a 4x4 matrix). */
public final class Angles
{
    private Angles()
    {
    }

    /** The translation of the transform. */
    public static Point3 translationOf(Matrix4d transform)
    {
        return new Point3(transform.m03, transform.m13, transform.m23);
    }

    /** The transform that applies the last of them first and the first last: their product in order. */
    public static Sandbox.Transform combine(Sandbox.Transform... transforms)
    {
        Sandbox.Transform result = new Sandbox.Transform();
        result.setIdentity();
        for (Sandbox.Transform t : transforms)
            result.mul(t);
        return result;
    }

    /** Sets the translation of the transform, keeping its rotation. */
    public static void apply(Matrix4d transform, Tuple3d translation)
    {
        transform.m03 = translation.x;
        transform.m13 = translation.y;
        transform.m23 = translation.z;
    }
}
