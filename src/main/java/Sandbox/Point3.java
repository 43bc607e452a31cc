/*
 * A double 3D point: the origin by default, or from three coordinates, an array of at least three
 * values, or a float or double tuple.
 */
package Sandbox;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class Point3 extends Point3d {

    public Point3() {
    }

    public Point3(double x, double y, double z) {
        super(x, y, z);
    }

    public Point3(double[] p) {
        super(p);
    }

    public Point3(Tuple3d t) {
        super(t);
    }

    public Point3(Tuple3f t) {
        super(t);
    }
}
