/*
 * An integer 2D point built from its two coordinates.
 */
package Sandbox;

import org.jogamp.vecmath.Point2i;

public class PaintPoint extends Point2i {

    public PaintPoint(int x, int y) {
        super(x, y);
    }
}
