/*
 * A float 2D point, zero by default, from two coordinates, or copied from a tuple.
 */
package Sandbox;

import org.jogamp.vecmath.Point2f;
import org.jogamp.vecmath.Tuple2f;

public class Graphics2 extends Point2f {

    public Graphics2() {
    }

    public Graphics2(float x, float y) {
        super(x, y);
    }

    public Graphics2(Tuple2f t) {
        super(t);
    }
}
