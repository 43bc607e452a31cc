/*
 * A float quaternion, all zero by default or built from x, y, z and w.
 */
package Sandbox;

import org.jogamp.vecmath.Quat4f;

public class Quaternion extends Quat4f {

    public Quaternion() {
    }

    public Quaternion(float x, float y, float z, float w) {
        super(x, y, z, w);
    }
}
