/*
 * A float 3D vector, zero by default, or set from components, a float tuple, or a double tuple
 * narrowed to float.
 */
package Sandbox;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3f;

public class Frame2 extends Vector3f {

    public Frame2() {
    }

    public Frame2(float x, float y, float z) {
        super(x, y, z);
    }

    public Frame2(Tuple3f t) {
        super(t);
    }

    public Frame2(Tuple3d t) {
        super(t);
    }
}
