package Sandbox;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/**
 * A Vector3d under this package's name; each constructor passes straight to Vector3d's.
 */
public class Vector3 extends Vector3d {

    public Vector3() {
    }

    public Vector3(double x, double y, double z) {
        super(x, y, z);
    }

    public Vector3(Tuple3d t) {
        super(t);
    }

    public Vector3(Tuple3f t) {
        super(t);
    }
}
