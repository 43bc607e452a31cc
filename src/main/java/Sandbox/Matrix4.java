package Sandbox;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Tuple3f;

public class Matrix4 extends Matrix4f {

    public Matrix4() {
    }

    public Matrix4(Matrix4f m) {
        super(m);
    }

    public Matrix4(Matrix4d m) {
        super(m);
    }

    // translation taken from a point as well as from a vector
    public final void setTranslation(Tuple3f t) {
        m03 = t.x;
        m13 = t.y;
        m23 = t.z;
    }
}
