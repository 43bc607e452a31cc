/*
 * A float 4D point, zero by default or built from four coordinates.
 */
package Sandbox;

import org.jogamp.vecmath.Point4f;

public class Position2 extends Point4f {

    public Position2() {
    }

    public Position2(float x, float y, float z, float w) {
        super(x, y, z, w);
    }
}
