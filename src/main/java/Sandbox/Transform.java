/*
 * A 4x4 double matrix: zero by default, or from a 16-value row-major array, or copied from a
 * double or float matrix.
 */
package Sandbox;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;

public class Transform extends Matrix4d {

    public Transform() {
    }

    public Transform(double[] m) {
        super(m);
    }

    public Transform(Matrix4d m) {
        super(m);
    }

    public Transform(Matrix4f m) {
        super(m);
    }
}
