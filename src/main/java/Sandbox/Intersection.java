/*
 * A double 4D vector made from four components or copied from any 4D double tuple.
 */
package Sandbox;

import org.jogamp.vecmath.Tuple4d;
import org.jogamp.vecmath.Vector4d;

public class Intersection extends Vector4d {

    public Intersection(double x, double y, double z, double w) {
        super(x, y, z, w);
    }

    public Intersection(Tuple4d t) {
        super(t);
    }
}
