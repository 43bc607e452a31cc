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

    /** The transform whose x, y and z axes are the vectors (its columns) and whose translation is the origin. */
    public static Sandbox.Transform toTransform(Sandbox.Vector3 x, Sandbox.Vector3 y, Sandbox.Vector3 z, Point3 origin)
    {
        Sandbox.Transform transform = new Sandbox.Transform();
        transform.setIdentity();
        transform.setColumn(0, x.x, x.y, x.z, 0);
        transform.setColumn(1, y.x, y.y, y.z, 0);
        transform.setColumn(2, z.x, z.y, z.z, 0);
        transform.setColumn(3, origin.x, origin.y, origin.z, 1);
        return transform;
    }

    /** The translation of the transform. */
    public static Point3 translationOf(Matrix4d transform)
    {
        return new Point3(transform.m03, transform.m13, transform.m23);
    }

    /** The rotation of the transform as angles in radians about X, Y and Z (applied X first, then Y, then Z). */
    public static double[] fromTransform(Matrix4d transform)
    {
        double y = Math.asin(Math.max(-1.0, Math.min(1.0, -transform.m20)));
        if (Math.abs(transform.m20) < 0.999999)
            return new double[] { Math.atan2(transform.m21, transform.m22), y, Math.atan2(transform.m10, transform.m00) };
        return new double[] { Math.atan2(-transform.m12, transform.m11), y, 0.0 };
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

    /** The inverse of the transform (a new one). */
    /** A new identity transform. */
    public static Sandbox.Transform identity()
    {
        Sandbox.Transform transform = new Sandbox.Transform();
        transform.setIdentity();
        return transform;
    }

    public static Sandbox.Transform invert(Sandbox.Transform transform)
    {
        Sandbox.Transform inverse = new Sandbox.Transform(transform);
        inverse.invert();
        return inverse;
    }

    /** Sets the point to the translation of the transform (a null transform leaves it as it is). */
    public static void apply(Tuple3d point, Matrix4d transform)
    {
        if (transform != null)
            point.set(transform.m03, transform.m13, transform.m23);
    }

    /** Sets the translation of the transform, keeping its rotation. */
    public static void apply(Matrix4d transform, Tuple3d translation)
    {
        transform.m03 = translation.x;
        transform.m13 = translation.y;
        transform.m23 = translation.z;
    }
    /** The x of (x,y,z,w) transformed by the matrix (w 1: a point, 0: a direction); no matrix leaves it as is. */
    public static double transformX(double x, double y, double z, int w, org.jogamp.vecmath.Matrix4f m)
    {
        return m == null ? x : m.m00 * x + m.m01 * y + m.m02 * z + m.m03 * w;
    }

    public static double transformY(double x, double y, double z, int w, org.jogamp.vecmath.Matrix4f m)
    {
        return m == null ? y : m.m10 * x + m.m11 * y + m.m12 * z + m.m13 * w;
    }

    public static double transformZ(double x, double y, double z, int w, org.jogamp.vecmath.Matrix4f m)
    {
        return m == null ? z : m.m20 * x + m.m21 * y + m.m22 * z + m.m23 * w;
    }

    /** The same for a double matrix (MeshConverter's import transform). */
    public static double transformX(double x, double y, double z, double w, Matrix4d m)
    {
        return m == null ? x : m.m00 * x + m.m01 * y + m.m02 * z + m.m03 * w;
    }

    public static double transformY(double x, double y, double z, double w, Matrix4d m)
    {
        return m == null ? y : m.m10 * x + m.m11 * y + m.m12 * z + m.m13 * w;
    }

    public static double transformZ(double x, double y, double z, double w, Matrix4d m)
    {
        return m == null ? z : m.m20 * x + m.m21 * y + m.m22 * z + m.m23 * w;
    }

    /** Writes the 16 values of the matrix, row by row, as floats. */
    public static void write(org.jogamp.vecmath.Matrix4f m, java.io.DataOutputStream out) throws java.io.IOException
    {
        for (int row = 0; row < 4; row++)
            for (int column = 0; column < 4; column++)
                out.writeFloat(m.getElement(row, column));
    }

    /** Reads the 16 values write wrote (doubles: written as doubles instead of floats). */
    public static Sandbox.Matrix4 read(java.io.DataInputStream in, boolean doubles) throws java.io.IOException
    {
        Sandbox.Matrix4 m = new Sandbox.Matrix4();
        for (int row = 0; row < 4; row++)
            for (int column = 0; column < 4; column++)
                m.setElement(row, column, doubles ? (float) in.readDouble() : in.readFloat());
        return m;
    }

    /** The identity matrix. */
    public static Sandbox.Matrix4 identityMatrix()
    {
        Sandbox.Matrix4 m = new Sandbox.Matrix4();
        m.setIdentity();
        return m;
    }

    /** Moves the transform by (x, y, z). */
    public static void offset(org.jogamp.vecmath.Matrix4f m, float x, float y, float z)
    {
        m.m03 += x;
        m.m13 += y;
        m.m23 += z;
    }

    /** The translation of the transform, as a point. */
    public static Sandbox.Point32 toPoint(org.jogamp.vecmath.Matrix4f m)
    {
        return new Sandbox.Point32(m.m03, m.m13, m.m23);
    }

    /** The matrix's rows on one line, separated by "; "; "null" for none. */
    public static String describe(org.jogamp.vecmath.Matrix4f m)
    {
        return m == null ? "null" : m.toString().trim().replace("\n", "; ");
    }

    /** A copy of the matrix. */
    public static Sandbox.Matrix4 fromMatrix(org.jogamp.vecmath.Matrix4f m)
    {
        return new Sandbox.Matrix4(m);
    }

    /** The product of the matrices in order (the last applied first). */
    public static Sandbox.Matrix4 concat(Sandbox.Matrix4... matrices)
    {
        Sandbox.Matrix4 result = identityMatrix();
        for (Sandbox.Matrix4 m : matrices)
            result.mul(m);
        return result;
    }
}
