/*
 * A float 3D point: the origin by default, or from three coordinates or a float or double tuple,
 * with doubles narrowed to float.
 */
package Sandbox;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class Point32 extends Point3f {

    public Point32() {
    }

    public Point32(float x, float y, float z) {
        super(x, y, z);
    }

    public Point32(Tuple3f t) {
        super(t);
    }

    public Point32(Tuple3d t) {
        super(t);
    }
}
