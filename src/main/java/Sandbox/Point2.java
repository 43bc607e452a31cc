/*
 * A double 2D point built from its two coordinates.
 */
package Sandbox;

import org.jogamp.vecmath.Point2d;

public class Point2 extends Point2d {

    public Point2(double x, double y) {
        super(x, y);
    }
}
