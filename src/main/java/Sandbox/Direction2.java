/*
 * A float 2D vector, built from two components or copied from any 2D float tuple.
 */
package Sandbox;

import org.jogamp.vecmath.Tuple2f;
import org.jogamp.vecmath.Vector2f;

public class Direction2 extends Vector2f {

    public Direction2(float x, float y) {
        super(x, y);
    }

    public Direction2(Tuple2f t) {
        super(t);
    }
}
